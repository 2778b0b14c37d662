/*
 * Receives the date picked in the from dialog. It stores the date on the adapter's Element as text
 * and shows it in the from field, then records it as midnight-based millis in fromDateMillis. A to
 * date that now lies before the from date is cleared in both places.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FromDateClickListener clickListener;

    public FromDateSetListener(FromDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based. Index 2 becomes 3 and is padded to "03", while the day
        // is not padded, so day 5 gives "5-03-" followed by the year.
        int selectedMonth = monthOfYear + 1;
        String monthString = selectedMonth > 9 ? String.valueOf(selectedMonth) : "0" + String.valueOf(selectedMonth);
        SearchFilterAdapter.getElement(clickListener.adapter).setFromDate(dayOfMonth + "-" + monthString + "-" + year);
        clickListener.fromText.setText(SearchFilterAdapter.getElement(clickListener.adapter).getFromDate());

        // HOUR_OF_DAY is set after HOUR, so midnight takes effect whatever the current AM/PM. The
        // comparison with toDateMillis below and the minimum date in ToDateClickListener rely on
        // this value.
        Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        chosen.set(Calendar.MONTH, monthOfYear);
        chosen.set(Calendar.YEAR, year);
        chosen.set(Calendar.HOUR, 0);
        chosen.set(Calendar.MINUTE, 0);
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.HOUR_OF_DAY, 0);
        clickListener.adapter.fromDateMillis = chosen.getTimeInMillis();
        // A to date before the new from date is no longer valid
        if (clickListener.adapter.toDateMillis > 0 && clickListener.adapter.fromDateMillis > clickListener.adapter.toDateMillis) {
            clickListener.adapter.toDateMillis = 0;
            clickListener.toText.setText("");
        }
    }
}
