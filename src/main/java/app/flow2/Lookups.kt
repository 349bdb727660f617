/*
 * Four key lookups into catalog indexes share one pattern: ask the index, and on
 * NoSuchElementException report an ERROR through Logger2 with the key formatted into a decoded
 * message.
 */
@file:JvmName("Lookups")

package app.flow2

import app.strings.TextDecoder
import catalog.Cursors
import catalog.Entries
import catalog.Items
import catalog.Nodes
import logging.Logger2
import java.util.Locale
import java.util.NoSuchElementException

// Each lookup logs an error and returns null when no value matches the key.

fun findEntryOrReport(index: Entries.Entry.Index, key:String, reporter: Logger2): Entries.Entry? {
    try {
        // Only NoSuchElementException is caught; any other exception thrown by get reaches the
        // caller.
        return index.get(key)
    } catch(e: NoSuchElementException) {
        // The message is built inside a lambda, so the String.format call with Locale.US runs only
        // if the reporter invokes it.
        reporter.report(Logger2.Level.ERROR, Logger2.Tag.DEFAULT, {String.format(Locale.US, TextDecoder.decode("jhFf"),key)},e)
        return null
    }
}

/**
 * Mirrors findEntryOrReport for the item index, differing only in the decoded message.
 */
fun findItemOrReport(index: Items.Item.Index, key:String, reporter: Logger2): Items.Item? {
    try {
        return index.get(key)
    } catch(e: NoSuchElementException) {
        reporter.report(Logger2.Level.ERROR, Logger2.Tag.DEFAULT, {String.format(Locale.US,TextDecoder.decode("jhFh"),key)},e)
        return null
    }
}

fun findCursorOrReport(index: Cursors.Cursor.Index, key:String, reporter: Logger2): Cursors.Cursor? {
    try {
        return index.get(key)
    } catch(e: NoSuchElementException) {
        reporter.report(Logger2.Level.ERROR, Logger2.Tag.DEFAULT, {String.format(Locale.US,TextDecoder.decode("jhFZ"),key)},e)
        return null
    }
}

fun findNodeOrReport(index: Nodes.Node.Index, key:String, reporter: Logger2): Nodes.Node? {
    try {
        return index.get(key)
    } catch(e: NoSuchElementException) {
        reporter.report(Logger2.Level.ERROR, Logger2.Tag.DEFAULT, {String.format(Locale.US,TextDecoder.decode("jhFA"),key)},e)
        return null
    }
}
