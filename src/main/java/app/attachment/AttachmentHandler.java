/*
 * Contract for attachment handling: register a launcher for an Intent whose ActivityResult goes to
 * a callback, turn such a result into a Result, and start an attachment for a Uri and file name
 * through a launcher.
 */
package app.attachment;

import app.lifecycle.flow.Result;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AttachmentHandler {
    ActivityResultLauncher<Intent> createDownload(ActivityResultCaller attachmentFile, Function1<ActivityResult, Unit> callback);

    Result<?> createHandler(ActivityResult downloadResponse);

    void attachFile(ActivityResultLauncher<Intent> body, Uri uri, String filename);
}
