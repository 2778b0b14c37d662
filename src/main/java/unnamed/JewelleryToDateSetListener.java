package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class JewelleryToDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final JewelleryToDateClickListener clickListener;

  public JewelleryToDateSetListener(JewelleryToDateClickListener filterAdapter) {
    this.clickListener = filterAdapter;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    String month1;
    // The same zero-based month shift and padding as the from date, so both strings share one
    // format.
    month1 = ((month + 1) > 9 ? String.valueOf((month + 1)) : "0" + String.valueOf((month + 1)));
    FilterAdapter.getElement(clickListener.filterAdapter).setToDate((dayOfMonth + "-" + month1 + "-" + year));
    clickListener.toText.setText(FilterAdapter.getElement(clickListener.filterAdapter).getToDate());

    // Midnight as well, so picking the same day as the from date gives equal millis.
    // JewelleryFromDateSetListener then keeps it, since it only clears a to date that is strictly earlier.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DATE, dayOfMonth);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    clickListener.filterAdapter.toDateMillis = calendar.getTimeInMillis();
  }
}
