/*
 * Opens a date picker for the end of a date range when the to field is tapped. It refuses until a
 * from date is set, and it bounds the picker so no day before the from date can be chosen. The
 * chosen date is handled by ToDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

public class ToDateClickListener implements View.OnClickListener {
    public final SearchFilterAdapter adapter;
    public final EditText toText;

    public ToDateClickListener(SearchFilterAdapter adapter, EditText toText) {
        this.adapter = adapter;
        this.toText = toText;
    }

    @Override
    public void onClick(View v) {
        // A from date is required because its millis become both the dialog's opening position and
        // its minimum.
        if (AppUtility.isEmptyValue(SearchFilterAdapter.getElement(adapter).getFromDate())) {
            Toast.makeText(SearchFilterAdapter.getActivity(adapter), "Please select from date first", Toast.LENGTH_SHORT).show();
            return;
        }
        // Open at the from date unless a later to date is already set
        if (adapter.fromDateMillis >= adapter.toDateMillis) {
            adapter.toCalendar.setTimeInMillis(adapter.fromDateMillis);
            adapter.toYear = adapter.toCalendar.get(Calendar.YEAR);
            adapter.toMonth = adapter.toCalendar.get(Calendar.MONTH);
            adapter.toDay = adapter.toCalendar.get(Calendar.DAY_OF_MONTH);
        } else if (adapter.toDateMillis > 0) {
            adapter.toCalendar.setTimeInMillis(adapter.toDateMillis);
            adapter.toYear = adapter.toCalendar.get(Calendar.YEAR);
            adapter.toMonth = adapter.toCalendar.get(Calendar.MONTH);
            adapter.toDay = adapter.toCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // If neither branch above ran, the dialog opens on the to fields as last set by the
        // constructor or getChildView.
        DatePickerDialog dialog = new DatePickerDialog(
                SearchFilterAdapter.getActivity(adapter),
                new ToDateSetListener(this),
                adapter.toYear,
                adapter.toMonth,
                adapter.toDay
        );
        // The minimum date keeps the picked to date on or after the from date, so
        // ToDateSetListener does not check the order itself.
        dialog.getDatePicker().setMinDate(adapter.fromDateMillis);
        dialog.show();
    }
}
