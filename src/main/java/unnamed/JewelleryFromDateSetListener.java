/*
 * Stores the date picked in the from dialog. It writes the date text into the adapter's Element
 * and the from field, records that day's midnight as fromDateMillis, and clears a to date that now
 * falls before it.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class JewelleryFromDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final JewelleryFromDateClickListener clickListener;

  public JewelleryFromDateSetListener(JewelleryFromDateClickListener filterAdapter) {
    this.clickListener = filterAdapter;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    String month1;
    // Months are zero-based and padded to two digits, so index 2 gives "03" and index 10 gives
    // "11"; the day is not padded.
    month1 = ((month + 1) > 9 ? String.valueOf((month + 1)) : "0" + String.valueOf((month + 1)));
    FilterAdapter.getElement(clickListener.filterAdapter).setFromDate((dayOfMonth + "-" + month1 + "-" + year));
    clickListener.fromText.setText(FilterAdapter.getElement(clickListener.filterAdapter).getFromDate());

    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DATE, dayOfMonth);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);

    clickListener.filterAdapter.fromDateMillis = calendar.getTimeInMillis();
    if(clickListener.filterAdapter.toDateMillis > 0 && clickListener.filterAdapter.fromDateMillis > clickListener.filterAdapter.toDateMillis) {
      clickListener.filterAdapter.toDateMillis = 0;
      clickListener.toText.setText("");
    }
  }
}
