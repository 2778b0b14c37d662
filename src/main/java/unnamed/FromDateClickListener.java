/*
 * Opens a date picker for the start of a date range when the from field is tapped. It hands itself
 * to FromDateSetListener so the chosen date can reach the shared adapter state and both text
 * fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

public class FromDateClickListener implements View.OnClickListener {
    public final SearchFilterAdapter adapter;
    public final EditText fromText;
    public final EditText toText;

    public FromDateClickListener(SearchFilterAdapter adapter, EditText fromText, EditText toText) {
        this.adapter = adapter;
        this.fromText = fromText;
        this.toText = toText;
    }

    @Override
    public void onClick(View v) {
        // When a from date has already been chosen, the dialog opens on it. Otherwise it opens on
        // the year, month and day last left in the adapter: today from the constructor, or a date
        // parsed in getChildView.
        if (adapter.fromDateMillis > 0) {
            adapter.fromCalendar.setTimeInMillis(adapter.fromDateMillis);
            adapter.fromYear = adapter.fromCalendar.get(Calendar.YEAR);
            adapter.fromMonth = adapter.fromCalendar.get(Calendar.MONTH);
            adapter.fromDay = adapter.fromCalendar.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(
                SearchFilterAdapter.getActivity(adapter),
                new FromDateSetListener(this),
                adapter.fromYear,
                adapter.fromMonth,
                adapter.fromDay
        ).show();
    }
}
