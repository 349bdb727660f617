package app.attachment;

import app.lifecycle.flow.Result;

import android.net.Uri;

import cache.FieldType;

import cache.CacheState;

import request.Handlers;

import vh.l_2;

/**
 * Creates downloads and handlers for download responses, and attaches a file to a body by URI and
 * name.
 */
public interface AttachmentHandler {
    CacheState createDownload(FieldType attachmentFile, l_2 callback);

    Result createHandler(Handlers.Config downloadResponse);

    void attachFile(CacheState body, Uri uri, String filename);
}
