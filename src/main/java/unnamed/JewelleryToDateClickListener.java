/*
 * Opens the to-date picker for the filter's date row. It refuses with a toast until a from date is
 * set, seeds the dialog from whichever picked time is later, and forbids days before the from
 * date. The pick goes to JewelleryToDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

public class JewelleryToDateClickListener implements View.OnClickListener {
  public final FilterAdapter filterAdapter;
  public final EditText toText;

  public JewelleryToDateClickListener(FilterAdapter filterAdapter, EditText toText) {
    this.filterAdapter = filterAdapter;
    this.toText = toText;
  }

  @Override
  public void onClick(View v) {
    if(AppUtility.isEmptyValue(FilterAdapter.getElement(filterAdapter).getFromDate()))
    {
      Toast.makeText(FilterAdapter.getActivity(filterAdapter), "Please select from date first", Toast.LENGTH_SHORT).show();
      return;
    }

    // Start the picker at the later of the two dates; otherwise keep the previous picker values
    if(filterAdapter.fromDateMillis >= filterAdapter.toDateMillis || filterAdapter.toDateMillis > 0)
    {
      // Equal times, or no to date (0), start at the from date; a to date two days after the from
      // date starts there instead.
      if(filterAdapter.fromDateMillis >= filterAdapter.toDateMillis)
      {
        filterAdapter.toCalendar.setTimeInMillis(filterAdapter.fromDateMillis);
      }
      else
      {
        filterAdapter.toCalendar.setTimeInMillis(filterAdapter.toDateMillis);
      }

      filterAdapter.toYear = filterAdapter.toCalendar.get(Calendar.YEAR);
      filterAdapter.toMonth = filterAdapter.toCalendar.get(Calendar.MONTH);
      filterAdapter.toDay = filterAdapter.toCalendar.get(Calendar.DAY_OF_MONTH);
    }

    DatePickerDialog dpd = new DatePickerDialog(FilterAdapter.getActivity(filterAdapter),
      new JewelleryToDateSetListener(this),
      filterAdapter.toYear, filterAdapter.toMonth, filterAdapter.toDay);
    // setMinDate keeps the dialog from offering any day before the from date.
    dpd.getDatePicker().setMinDate(filterAdapter.fromDateMillis);
    dpd.show();
  }
}
