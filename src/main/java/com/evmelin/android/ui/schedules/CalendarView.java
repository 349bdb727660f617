package com.evmelin.android.ui.schedules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.schedules.scheduledetails.WeeksAheadEvent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

import app.progress.Subscription2;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The agenda calendar of a schedule: a week strip (month title, previous/next chevrons, the seven
 * days; a swipe pages it too) over the agenda, the list of the schedule's shifts. A tapped day (or
 * {@link #goToDate}) is handed to the observer given to {@link #bindDates}; scrolling near the end
 * of the agenda asks for more ({@link #getPagingObservable}); a tapped shift goes to the agenda
 * click listener, when one is set.
 */
public class CalendarView extends LinearLayout {

    /** Receives the shift of a tapped agenda row. */
    public interface AgendaClickListener {
        void onAgendaClick(Subscription2 entry);
    }

    /** How close to the end of the agenda (in rows) scrolling asks for the next page. */
    private static final int PAGING_THRESHOLD = 3;

    private final PublishSubject<DateTime> dateClicks = PublishSubject.create();
    private final PublishSubject<DateTime> pagingSubject = PublishSubject.create();
    private final PublishSubject<WeeksAheadEvent> pagedSubject = PublishSubject.create();
    private final PublishSubject<WeeksAheadEvent> chevronSubject = PublishSubject.create();

    private final TextView monthTitle;
    private final LinearLayout weekStrip;
    private final RecyclerView agenda;
    private final AgendaAdapter adapter = new AgendaAdapter();

    private DateTime weekStart;
    private DateTime selectedDate;
    private AgendaClickListener agendaClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton previous = new ImageButton(context);
        previous.setImageResource(android.R.drawable.ic_media_previous);
        previous.setContentDescription(context.getString(R.string.calendar_previous_week));
        previous.setOnClickListener(v -> showWeek(-1, chevronSubject, WeeksAheadEvent.CHEVRON_CLICKED));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        ImageButton next = new ImageButton(context);
        next.setImageResource(android.R.drawable.ic_media_next);
        next.setContentDescription(context.getString(R.string.calendar_next_week));
        next.setOnClickListener(v -> showWeek(1, chevronSubject, WeeksAheadEvent.CHEVRON_CLICKED));
        header.addView(previous, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(monthTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        weekStrip = new LinearLayout(context);
        weekStrip.setOrientation(HORIZONTAL);
        for (int i = 0; i < DateTimeConstants.DAYS_PER_WEEK; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_compact);
            day.setPadding(0, padding, 0, padding);
            final int offset = i;
            day.setOnClickListener(v -> {
                select(weekStart.plusDays(offset));
                dateClicks.onNext(selectedDate);
            });
            weekStrip.addView(day, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        GestureDetector swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A swipe to the left shows the next week, to the right the previous one.
                showWeek(velocityX < 0 ? 1 : -1, pagedSubject, WeeksAheadEvent.PAGED);
                return true;
            }
        });
        weekStrip.setOnTouchListener((v, event) -> swipes.onTouchEvent(event));
        addView(weekStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        agenda = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        agenda.setLayoutManager(layoutManager);
        agenda.setAdapter(adapter);
        agenda.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int count = adapter.getItemCount();
                if (dy > 0 && count > 0
                        && layoutManager.findLastVisibleItemPosition() >= count - PAGING_THRESHOLD) {
                    pagingSubject.onNext(adapter.entries.get(count - 1).getStartDate());
                }
            }
        });
        addView(agenda, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        select(getTodaysDate());
    }

    /** The start of today, in the device's zone. */
    public DateTime getTodaysDate() {
        return DateTime.now().withTimeAtStartOfDay();
    }

    /**
     * Shows the week of [date], selects that day and hands it to the bound date observer, as a
     * tap on the day does.
     */
    public void goToDate(DateTime date) {
        select(date);
        dateClicks.onNext(selectedDate);
    }

    /** Each tapped (or gone-to) day goes to [dates] until the returned subscription is disposed. */
    public Disposable bindDates(Observer<DateTime> dates) {
        return dateClicks.subscribe(dates::onNext);
    }

    /** Emits the end of the last listed shift when scrolling reaches the end of the agenda. */
    public Observable<DateTime> getPagingObservable() {
        return pagingSubject.hide();
    }

    /** Emits when the week strip is swiped to another week. */
    public Observable<WeeksAheadEvent> getCalendarPagedObservable() {
        return pagedSubject.hide();
    }

    /** Emits when a chevron moves the calendar to the previous or the next week. */
    public Observable<WeeksAheadEvent> getCalendarChevronClickObservable() {
        return chevronSubject.hide();
    }

    /** How many weeks after today's week the shown week is (negative for a past week). */
    public int getWeeksAhead() {
        return Weeks.weeksBetween(startOfWeek(getTodaysDate()), weekStart).getWeeks();
    }

    public void setAgendaClickListener(AgendaClickListener listener) {
        agendaClickListener = listener;
    }

    /**
     * Lists [entries] (the schedule's shifts; other items are skipped) in the agenda. A
     * [selectedDate] selects that day and scrolls to its first shift; otherwise a start-date update
     * scrolls back to the top, while a further page keeps the scroll position.
     */
    public void setEntries(List<?> entries, DateTime selectedDate, boolean isStartDateUpdate) {
        List<Subscription2> shifts = new ArrayList<>();
        if (entries != null) {
            for (Object entry : entries) {
                if (entry instanceof Subscription2) {
                    shifts.add((Subscription2) entry);
                }
            }
        }
        adapter.entries = shifts;
        adapter.notifyDataSetChanged();
        if (selectedDate != null) {
            select(selectedDate);
            agenda.scrollToPosition(firstEndingAfter(shifts, this.selectedDate));
        } else if (isStartDateUpdate) {
            agenda.scrollToPosition(0);
        }
    }

    private static int firstEndingAfter(List<Subscription2> shifts, DateTime date) {
        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).getStartDate().isAfter(date)) {
                return i;
            }
        }
        return Math.max(shifts.size() - 1, 0);
    }

    private void showWeek(int weeks, PublishSubject<WeeksAheadEvent> events, WeeksAheadEvent event) {
        weekStart = weekStart.plusWeeks(weeks);
        renderWeek();
        events.onNext(event);
    }

    private void select(DateTime date) {
        selectedDate = date.withTimeAtStartOfDay();
        weekStart = startOfWeek(selectedDate);
        renderWeek();
    }

    private static DateTime startOfWeek(DateTime date) {
        return date.withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
    }

    private void renderWeek() {
        monthTitle.setText(DateUtils.formatDateTime(getContext(), weekStart.getMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR));
        DateTime today = getTodaysDate();
        for (int i = 0; i < weekStrip.getChildCount(); i++) {
            DateTime day = weekStart.plusDays(i);
            TextView cell = (TextView) weekStrip.getChildAt(i);
            cell.setText(String.valueOf(day.getDayOfMonth()));
            boolean selected = day.toLocalDate().equals(selectedDate.toLocalDate());
            cell.setSelected(selected);
            cell.setTypeface(day.toLocalDate().equals(today.toLocalDate()) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            cell.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    /** One row a shift: the colour of its user, the user's name and the shift's time range. */
    private final class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.Holder> {
        List<Subscription2> entries = new ArrayList<>();

        final class Holder extends RecyclerView.ViewHolder {
            final View colour;
            final TextView name;
            final TextView range;

            Holder(LinearLayout row, View colour, TextView name, TextView range) {
                super(row);
                this.colour = colour;
                this.name = name;
                this.range = range;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_default);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View colour = new View(context);
            LayoutParams colourParams = new LayoutParams(padding / 4, ViewGroup.LayoutParams.MATCH_PARENT);
            colourParams.setMarginEnd(padding / 2);
            row.addView(colour, colourParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            TextView name = new TextView(context);
            TextView range = new TextView(context);
            texts.addView(name);
            texts.addView(range);
            row.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            return new Holder(row, colour, name, range);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Subscription2 entry = entries.get(position);
            // An empty shift (no one on call) has no user: its row shows only the range text.
            String user = entry.getProduct() != null ? entry.getProduct().getModel() : null;
            holder.name.setText(user);
            holder.name.setVisibility(user != null ? View.VISIBLE : View.GONE);
            holder.range.setText(entry.getLabel());
            holder.colour.setBackgroundColor(entry.getProduct() != null ? entry.getProduct().getQuantity() : Color.TRANSPARENT);
            // Past shifts are dimmed.
            holder.itemView.setAlpha(entry.getActive() ? 0.5f : 1f);
            holder.itemView.setOnClickListener(v -> {
                if (agendaClickListener != null) {
                    agendaClickListener.onAgendaClick(entry);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
