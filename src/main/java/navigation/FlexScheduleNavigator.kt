package navigation

/**
 * The flex schedules' navigator, which the my-shifts screen (MyShiftsFragment) holds for its
 * navigation. The screen calls none of its members yet, so it declares none.
 */
interface FlexScheduleNavigator
