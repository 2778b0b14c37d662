/*
 * Receives the date picked in the to dialog. It stores the date on the adapter's Element and in
 * the to field as day-month-year text, and keeps its midnight-based millis in toDateMillis for the
 * next opening of either dialog.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ToDateClickListener clickListener;

    public ToDateSetListener(ToDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The zero-based month is shifted and padded the same way as for the from date: index 10
        // becomes "11" and index 0 becomes "01".
        int selectedMonth = monthOfYear + 1;
        String monthString = selectedMonth > 9 ? String.valueOf(selectedMonth) : "0" + String.valueOf(selectedMonth);
        SearchFilterAdapter.getElement(clickListener.adapter).setToDate(dayOfMonth + "-" + monthString + "-" + year);
        clickListener.toText.setText(SearchFilterAdapter.getElement(clickListener.adapter).getToDate());

        // HOUR_OF_DAY is set last so midnight holds regardless of AM/PM. FromDateSetListener
        // compares against this value when a later from date is chosen.
        Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        chosen.set(Calendar.MONTH, monthOfYear);
        chosen.set(Calendar.YEAR, year);
        chosen.set(Calendar.HOUR, 0);
        chosen.set(Calendar.MINUTE, 0);
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.HOUR_OF_DAY, 0);
        clickListener.adapter.toDateMillis = chosen.getTimeInMillis();
    }
}
