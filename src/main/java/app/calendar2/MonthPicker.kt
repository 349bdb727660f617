package app.calendar2

import D0.g_2
import T.E1_2
import T.l_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.ui.e_2
import app.booking.CalendarQuery
import app.calendar.CalendarDay
import app.strings.TextDecoder
import app.ui.icons.drawPanel
import app.ui.widgets.ColoredBox
import app.ui.widgets.MonthCalendar
import calendar.ui.renderContent
import layout.c_2
import java.time.LocalDateTime
import java.time.YearMonth

fun MonthPickerContent(
    query: CalendarQuery,
    items: List<*>?,
    dayHandler: Function2<l_2, Int, Unit>,
    onMonthChanged: ((YearMonth) -> Unit)?,
    onFirstAction: (() -> Unit)?,
    onSecondAction: (() -> Unit)?,
    itemAction: Function2<l_2, Int, Unit>?,
    onContentAction: (() -> Unit)?,
    firstCallback: ((LocalDateTime) -> Unit)?,
    secondCallback: ((LocalDateTime) -> Unit)?,
    thirdCallback: ((LocalDateTime) -> Unit)?,
    fourthCallback: ((LocalDateTime) -> Unit)?,
    parentComposer: l_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Collect change flags per parameter; bits set in "defaults" mark parameters left at their default.
    var dirty = changed
    // Each parameter owns a three-bit slot in dirty. query is at bits 1-3, items at 4-6, and so on
    // up to secondCallback at 28-30. thirdCallback and fourthCallback continue in dirty1 at bits
    // 1-3 and 4-6.
    val composer = parentComposer.q(808457459)
    // A defaulted parameter gets 6 in its slot. Otherwise, unless the caller already filled the
    // slot, 4 is recorded when composer.m returns true for the argument and 2 when it does not.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.m(query)) 4 else 2) or changed
    }
    val itemsDefault = defaults and 2
    var currentItems = items
    if (itemsDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.m(items)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.m(dayHandler)) 256 else 128)
    }
    val monthChangedDefault = defaults and 8
    var currentMonthChanged = onMonthChanged
    if (monthChangedDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.m(onMonthChanged)) 2048 else 1024)
    }
    val firstActionDefault = defaults and 0x10
    if (firstActionDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.m(onFirstAction)) 16384 else 8192)
    }
    val secondActionDefault = defaults and 0x20
    var currentSecondAction = onSecondAction
    if (secondActionDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.m(onSecondAction)) 131072 else 65536)
    }
    val itemActionDefault = defaults and 0x40
    var currentItemAction = itemAction
    if (itemActionDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.m(itemAction)) 1048576 else 524288)
    }
    val contentActionDefault = defaults and 0x80
    if (contentActionDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.m(onContentAction)) 8388608 else 4194304)
    }
    val firstCallbackDefault = defaults and 0x100
    if (firstCallbackDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.m(firstCallback)) 67108864 else 33554432)
    }
    val secondCallbackDefault = defaults and 0x200
    if (secondCallbackDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.m(secondCallback)) 536870912 else 268435456)
    }
    val thirdCallbackDefault = defaults and 0x400
    var dirty1: Int
    if (thirdCallbackDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composer.m(thirdCallback)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val fourthCallbackDefault = defaults and 0x800
    if (fourthCallbackDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.m(fourthCallback)) 32 else 16)
    }
    val currentFirstAction: (() -> Unit)?
    val currentThirdCallback: ((LocalDateTime) -> Unit)?
    val currentContentAction: (() -> Unit)?
    val currentFirstCallback: ((LocalDateTime) -> Unit)?
    val currentSecondCallback: ((LocalDateTime) -> Unit)?
    val currentFourthCallback: ((LocalDateTime) -> Unit)?
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composer.u()) {
        // No defaults are resolved on this path, so the current values stay the raw arguments.
        composer.C()
        currentFirstAction = onFirstAction
        currentThirdCallback = thirdCallback
        currentContentAction = onContentAction
        currentFirstCallback = firstCallback
        currentSecondCallback = secondCallback
        currentFourthCallback = fourthCallback
    } else {
        // Defaults are an empty list for items, no-op lambdas for onMonthChanged, onFirstAction
        // and onSecondAction, and null for itemAction and every remaining callback.
        if (itemsDefault != 0) {
            currentItems = emptyList<Any>()
        }
        if (monthChangedDefault != 0) {
            composer.T(-548933473)
            // A lambda is built only when composer.f() returns the same object as l_2.a.a().
            // Otherwise whatever composer.f() returned is used.
            var cached = composer.f()
            if (cached === l_2.a.a()) {
                cached = { month: YearMonth -> checkMonth(month) }
                composer.K(cached)
            }
            currentMonthChanged = cached as (YearMonth) -> Unit
            composer.J()
        }
        if (firstActionDefault != 0) {
            composer.T(-548932385)
            var cached = composer.f()
            if (cached === l_2.a.a()) {
                cached = { emptyActionOne() }
                composer.K(cached)
            }
            currentFirstAction = cached as () -> Unit
            composer.J()
        } else {
            currentFirstAction = onFirstAction
        }
        if (secondActionDefault != 0) {
            composer.T(-548931169)
            var cached = composer.f()
            if (cached === l_2.a.a()) {
                cached = { emptyActionTwo() }
                composer.K(cached)
            }
            currentSecondAction = cached as () -> Unit
            composer.J()
        }
        if (itemActionDefault != 0) {
            currentItemAction = null
        }
        currentContentAction = if (contentActionDefault != 0) null else onContentAction
        currentFirstCallback = if (firstCallbackDefault != 0) null else firstCallback
        currentSecondCallback = if (secondCallbackDefault != 0) null else secondCallback
        currentThirdCallback = if (thirdCallbackDefault != 0) null else thirdCallback
        currentFourthCallback = if (fourthCallbackDefault != 0) null else fourthCallback
        if (T.o_2.H())
            T.o_2.Q(808457459, dirty, dirty1, TextDecoder.decode("jtSJ"))
        val modifierCompanion = e_2.a_6
        val backgroundModifier = androidx.compose.foundation.b_2.d(
            androidx.compose.foundation.layout.s_2.f(modifierCompanion, 0.0f, 1, null),
            Q.b0_2.a.a(composer, Q.b0_2.b).c(),
            null,
            2,
            null
        )
        val alignmentCompanion = c_2.a
        val boxPolicy = f_2.h(alignmentCompanion.n(), false)
        val boxKeyHash = T.j_2.a(composer, 0)
        val boxLocals = composer.G()
        val boxModifier = androidx.compose.ui.c_2.e(composer, backgroundModifier)
        val nodeCompanion = g_2.a_6
        val boxFactory = nodeCompanion.a()
        if (composer.w() == null) T.j_2.c()
        composer.t()
        if (composer.n()) composer.D(boxFactory)
        else composer.I()
        val boxUpdater = E1_2.a(composer)
        E1_2.b(boxUpdater, boxPolicy, nodeCompanion.e())
        E1_2.b(boxUpdater, boxLocals, nodeCompanion.g())
        val boxSetHash = nodeCompanion.b()
        if (boxUpdater.n() || boxUpdater.f() != boxKeyHash) {
            boxUpdater.K(boxKeyHash)
            boxUpdater.i(boxKeyHash, boxSetHash)
        }
        E1_2.b(boxUpdater, boxModifier, nodeCompanion.f())
        val boxScope = h_2.a
        val columnFill = androidx.compose.foundation.layout.s_2.f(modifierCompanion, 0.0f, 1, null)
        val columnPolicy = D.f_2.a(D.a_2.a.g(), alignmentCompanion.j(), composer, 6)
        val columnKeyHash = T.j_2.a(composer, 0)
        val columnLocals = composer.G()
        val columnModifier = androidx.compose.ui.c_2.e(composer, columnFill)
        val columnFactory = nodeCompanion.a()
        if (composer.w() == null) T.j_2.c()
        composer.t()
        if (composer.n()) composer.D(columnFactory)
        else composer.I()
        val columnUpdater = E1_2.a(composer)
        E1_2.b(columnUpdater, columnPolicy, nodeCompanion.e())
        E1_2.b(columnUpdater, columnLocals, nodeCompanion.g())
        val columnSetHash = nodeCompanion.b()
        if (columnUpdater.n() || columnUpdater.f() != columnKeyHash) {
            columnUpdater.K(columnKeyHash)
            columnUpdater.i(columnKeyHash, columnSetHash)
        }
        E1_2.b(columnUpdater, columnModifier, nodeCompanion.f())
        val columnScope = D.i_2.a
        val calendarModifier = androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.layout.s_2.h(modifierCompanion, 0.0f, 1, null),
            1.1f,
            false,
            2,
            null
        )
        val calendarState = query.calendarState
        val month = query.month
        val rangeStart = query.rangeStart
        val rangeEnd = query.rangeEnd
        // These are copied into vals so the day lambda captures fixed values rather than the var
        // currentSecondAction itself.
        val firstAction = currentFirstAction
        val secondAction = currentSecondAction
        // onMonthChanged's flags at bits 10-12, shifted left 9, land at 19-21, the slot of
        // MonthCalendar's seventh argument. 0xc00006 sets both low bits of its first and eighth
        // slots.
        MonthCalendar(
            calendarModifier,
            calendarState,
            month,
            null,
            rangeStart,
            rangeEnd,
            currentMonthChanged,
            b0.c_2.e(-726962268, true, { day: CalendarDay, dayComposer: l_2, dayChanged: Int ->
                if (T.o_2.H()) T.o_2.Q(-726962268, dayChanged, -1, TextDecoder.decode("jtSS"))
                // The day's slot 0 flags move up one slot (shl 3) because day is drawPanel's
                // second argument.
                drawPanel(
                    androidx.compose.foundation.layout.p_2.i(
                        androidx.compose.foundation.layout.s_2.h(e_2.a_6, 0.0f, 1, null),
                        G0.f_2.a(2131165300, dayComposer, 6)
                    ),
                    day,
                    dayHandler,
                    firstAction,
                    secondAction,
                    query.dayPanelState,
                    dayComposer,
                    dayChanged shl 3 and 0x70,
                    0
                )
                if (T.o_2.H()) T.o_2.P()
            }, composer, 54),
            composer,
            dirty shl 9 and 0x380000 or 0xc00006,
            8
        )
        val content = query.content
        val shifted = dirty shr 9
        val shifted1 = dirty1 shl 21
        // Flags are remapped to renderContent's argument order. items moves up 3, from bits 4-6 to
        // 7-9. itemAction through secondCallback move down 9, so itemAction goes from 19-21 to
        // 10-12. thirdCallback and fourthCallback come from dirty1 shifted up 21, to 22-24 and
        // 25-27. The literal 0 in slot 1 gets no flags.
        renderContent(
            content,
            0,
            currentItems,
            currentItemAction,
            currentContentAction,
            currentFirstCallback,
            currentSecondCallback,
            currentThirdCallback,
            currentFourthCallback,
            composer,
            dirty shl 3 and 0x380 or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                (shifted and 0x380000) or (0x1c00000 and shifted1) or (shifted1 and 0xe000000),
            2
        )
        composer.Q()
        composer.T(-1637271063)
        // ColoredBox is emitted only while query.showOverlay is true, and always after the
        // calendar and renderContent.
        if (query.showOverlay) ColoredBox(null, null, 0.0f, composer, 0, 7)
        composer.J()
        composer.Q()
        if (T.o_2.H())
            T.o_2.P()
    }
    val scope = composer.z()
    if (scope != null) {
        // The re-run passes the resolved values but the unchanged defaults mask, so on a
        // non-skipped pass defaulted parameters are replaced again from their defaults. Bit 0 is
        // set on changed, and the skip test above requires bit 0 clear.
        scope.a { restartComposer: l_2, _: Int ->
            MonthPickerContent(
                query,
                currentItems,
                dayHandler,
                currentMonthChanged,
                currentFirstAction,
                currentSecondAction,
                currentItemAction,
                currentContentAction,
                currentFirstCallback,
                currentSecondCallback,
                currentThirdCallback,
                currentFourthCallback,
                restartComposer,
                T.L0_2.a(changed or 1),
                T.L0_2.a(changed1),
                defaults
            )
        }
    }
}

// Default no-op handlers used when the caller leaves them out.
private fun checkMonth(month: YearMonth) {
}

private fun emptyActionOne() {
}

private fun emptyActionTwo() {
}
