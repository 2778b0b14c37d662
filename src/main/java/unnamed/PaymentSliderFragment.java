/*
 * Shows one subscription plan as a page with a monthly or yearly choice and a pay button.
 * newInstance stores the plan as a JSON string in the arguments, onCreate reads it back, and
 * onCreateView parses it into a CategoryModel and wires the views. The radio choice sets the shown
 * price and duration and records "0" for monthly or "1" for yearly on the fragment's RequestModel.
 * The pay button adds the device type, user, token and plan id to that same model and passes it to
 * a new PaymentRequest.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.google.gson.Gson;

public class PaymentSliderFragment extends Fragment {
    // Parameter name
    private static final String ARG_RES_ID = "ARG_RES_ID";

    // Plan JSON passed as argument
    public String resId;
    // Plan title text view
    public TextView titleView;
    /**
     * When a price field is missing, string concatenation shows it as "$null".
     */
    public CategoryModel category;
    /**
     * Created once per fragment and reused on every click, so the monthly or yearly flag set by
     * the radio group carries into the payment request.
     */
    public RequestModel request = new RequestModel();
    public RadioButton monthlyButton, yearlyButton;
    public RadioGroup radioGroup;
    public TextView amountView, durationView;
    public TextView paymentButton;

    /**
     * The framework needs this empty constructor to recreate the fragment; data goes in through
     * newInstance.
     */
    public PaymentSliderFragment() {
    }

    /**
     * Values in the arguments Bundle survive fragment recreation, which constructor parameters
     * would not.
     */
    public static PaymentSliderFragment newInstance(String resId) {
        PaymentSliderFragment fragment = new PaymentSliderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Log screen name
        AppUtility.logScreenView(getActivity(), "OverlapFragment");

        // Get the plan JSON from params
        resId = getArguments().getString(ARG_RES_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialise the layout view
        View view = inflater.inflate(R.layout.payment_slider_view, container, false);

        titleView = view.findViewById(R.id.title);
        radioGroup = view.findViewById(R.id.radiogroup);
        monthlyButton = view.findViewById(R.id.rbmonthly); // initiate a radio button
        yearlyButton = view.findViewById(R.id.rbyearly); // initiate a radio button
        amountView = view.findViewById(R.id.textamount);
        durationView = view.findViewById(R.id.textduration);
        paymentButton = view.findViewById(R.id.btnpayment);

        // Initialize the plan object
        category = new CategoryModel();
        // Gson returns null for a null resId, so the category calls below would throw; malformed
        // JSON throws JsonSyntaxException.
        category = new Gson().fromJson(resId, CategoryModel.class);

        // Add on check change listener for radio group
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // The listener reads the button states rather than the checked id i, so only which
                // button is checked matters.
                if (monthlyButton.isChecked()) {
                    amountView.setText("$" + category.getPrice_Per_Month());
                    durationView.setText("1 Month");
                    request.setIsMontlyYearly("0");
                } else if (yearlyButton.isChecked()) {
                    amountView.setText("$" + category.getPrice_Per_Year());
                    durationView.setText("12 Month");
                    request.setIsMontlyYearly("1");
                }
            }
        });

        // Show the amount of the selected plan
        if (monthlyButton.isChecked()) {
            // Sets the first state from the layout's initial check. If neither button starts
            // checked, no amount is shown and the flag stays unset until the user picks one.
            amountView.setText("$" + category.getPrice_Per_Month());
            durationView.setText("1 Month");
            request.setIsMontlyYearly("0");
        } else if (yearlyButton.isChecked()) {
            amountView.setText("$" + category.getPrice_Per_Year());
            durationView.setText("12 Month");
            request.setIsMontlyYearly("1");
        }

        // A null title leaves the layout's own text.
        if (category.getPlan_Title() != null) {
            titleView.setText(category.getPlan_Title());
        }

        // Send the payment request for the selected plan
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                // Values are read at click time, so the request carries the token and user id
                // stored when the button is pressed.
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setUserId(AppUtility.getLoggedInUserId(getActivity()));
                request.setToken(AppUtility.getAfToken(getActivity()));
                request.setPlanId(category.getPlan_Id());
                request.setPlanId(category.getPlan_Id());
                // The PaymentRequest is constructed for its side effects; the instance is not
                // kept.
                new PaymentRequest(getActivity(), request);
            }
        });

        return view;
    }
}
