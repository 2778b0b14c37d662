/*
 * Opens a DatePickerDialog for the from date of the filter's date row, starting at the last picked
 * from date when there is one and otherwise at the adapter's stored picker fields. The chosen date
 * goes to JewelleryFromDateSetListener, which reaches this listener's from and to fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

public class JewelleryFromDateClickListener implements View.OnClickListener {
  public final FilterAdapter filterAdapter;
  public final EditText fromText;
  public final EditText toText;

  public JewelleryFromDateClickListener(FilterAdapter filterAdapter, EditText fromText, EditText toText) {
    this.filterAdapter = filterAdapter;
    this.fromText = fromText;
    this.toText = toText;
  }

  @Override
  public void onClick(View v) {
    // A time of 0 means no from date has been picked, so the fields keep their previous values.
    if(filterAdapter.fromDateMillis > 0)
    {
      filterAdapter.fromCalendar.setTimeInMillis(filterAdapter.fromDateMillis);
      filterAdapter.fromYear = filterAdapter.fromCalendar.get(Calendar.YEAR);
      filterAdapter.fromMonth = filterAdapter.fromCalendar.get(Calendar.MONTH);
      filterAdapter.fromDay = filterAdapter.fromCalendar.get(Calendar.DAY_OF_MONTH);
    }
    new DatePickerDialog(FilterAdapter.getActivity(filterAdapter),
      new JewelleryFromDateSetListener(this),
      filterAdapter.fromYear, filterAdapter.fromMonth, filterAdapter.fromDay).show();
  }
}
