/*
 * Computes summary figures for a list of stones off the main thread and writes them into five
 * TextViews of the activity. onPreExecute finds the views on the UI thread. doInBackground adds up
 * count, weight, amount and discount over the matching items, and onPostExecute formats them to
 * two decimals, or shows zeros when nothing matched. AsyncTask allows one execute per instance,
 * and the totals live in fields that are never reset.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

public class StatsTask extends AsyncTask {
    public TextView pcsView;
    public TextView ctcView;
    public TextView discountView;
    public TextView priceView;
    public TextView amountView;
    public Activity activity;
    public ArrayList<CategoryModel> items;
    /**
     * Only the keys are read, as a set of stock ids; the Integer values play no part.
     */
    public HashMap<String, Integer> filter;

    /**
     * Sum of parsed weights, shown in the ctc view.
     */
    public double totalValue = 0.0D;
    /**
     * Total amount divided by total weight, recomputed after each matched item.
     */
    public double ratio = 0.0D;
    /**
     * Despite its name, this is the sum of final amounts, shown in the amount view.
     */
    public double totalDiscount = 0.0D;
    public double discountPercent = 0.0D;
    public double discountSum = 0.0D;
    public int count = 0;
    public AppUtility helper;

    public StatsTask(Activity activity, ArrayList<CategoryModel> stones, HashMap<String, Integer> map) {
        this.activity = activity;
        this.items = stones;
        this.filter = map;
        helper = new AppUtility();
    }

    // Sums weight, amount and discount of the items in the filter (all items when it is empty).
    @Override
    public Object doInBackground(Object[] objects) {
        // A null filter produces no totals at all, while an empty filter counts every item.
        if (items != null
            && items.size() != 0
            && filter != null
        ) {
            for (int i = 0; i < items.size(); i++) {
                CategoryModel carat = items.get(i);
                if (filter.size() == 0 || filter.containsKey(carat.getStock_Id())) {
                    count++;
                    totalValue +=
                        helper.parseDoubleOrZero(carat.getWeight());
                    totalDiscount +=
                        helper.parseDoubleOrZero(carat.getFinal_Amount());
                    // For weights 1.0 and 0.5 with amounts 3000 and 1200, this gives 4200 / 1.5 =
                    // 2800. While the total weight is 0, the double division yields Infinity or
                    // NaN rather than throwing.
                    ratio = totalDiscount / totalValue;
                    // The discount shown is the mean of the matched items' discounts.
                    discountSum +=
                        helper.parseDoubleOrZero(carat.getDiscount());
                    // The mean is not weighted: discounts of -30 and -20 give -25.
                    discountPercent = discountSum / count;
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object aList) {
        super.onPostExecute(aList);

        // A count of zero covers a null or empty list, a null filter and the case where no item
        // matched.
        if (this.count != 0) {
            if (pcsView != null)
                pcsView.setText(String.valueOf(count));
            if (ctcView != null)
                ctcView.setText(helper.formatTwoDecimals(String.valueOf(totalValue)));
            if (discountView != null)
                discountView.setText(helper.formatTwoDecimals
                    (String.valueOf(discountPercent)) + "%");
            if (priceView != null)
                priceView.setText(helper.formatTwoDecimals(String.valueOf(ratio)));
            if (amountView != null)
                amountView.setText(helper.formatTwoDecimals(String.valueOf(totalDiscount)));
        } else {

            if (pcsView != null)
                pcsView.setText("0");
            if (ctcView != null)
                ctcView.setText(helper.formatTwoDecimals(String.valueOf(0)));
            if (discountView != null)
                discountView.setText(helper.formatTwoDecimals(String.valueOf(0)) + "%");
            if (priceView != null)
                priceView.setText(helper.formatTwoDecimals(String.valueOf(0)));
            if (amountView != null)
                amountView.setText(helper.formatTwoDecimals(String.valueOf(0)));
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Views are found before the background work starts; any id missing from the layout leaves
        // a null that onPostExecute skips.
        this.pcsView = activity.findViewById(R.id.textpcsvalue);
        this.ctcView = activity.findViewById(R.id.textctcvalue);
        this.discountView = activity.findViewById(R.id.textdiscvalue);
        this.priceView = (TextView) activity.findViewById(R.id.textpricevalue);
        this.amountView = activity.findViewById(R.id.textamtvalue);
    }
}
