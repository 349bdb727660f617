/*
 * Builds lazy day-by-day and month-by-month sequences with both ends included; if the start lies
 * after the end, only the start is yielded.
 */
package app.util

import java.time.LocalDate
import java.time.YearMonth

fun dateSequence(startDate: LocalDate, endDate: LocalDate) = generateSequence(startDate) { date ->
    date.plusDays(1).takeIf { it <= endDate }
}

fun yearMonthSequence(startYearMonth: YearMonth, endYearMonth: YearMonth) = generateSequence(startYearMonth) { yearMonth ->
    yearMonth.plusMonths(1).takeIf { nextYearMonth -> nextYearMonth <= endYearMonth }
}
