/*
 * Shows the metal rows of a popup and lets the user change each row's metal type, color or karat
 * through a bottom-sheet radio list. PopupDialogs binds each PopupDetailsModel to a row and opens
 * a MetalPickerDialog on tap. That dialog hosts a RadioListAdapter, whose click handler marks the
 * chosen option, writes the list back into the model field named by type, refreshes PopupDialogs
 * or DiamondAdapter, then requests fresh prices through ApiTask or resets them. Shared state lives
 * in static fields set by the PopupDialogs constructor, so the pickers reach only the latest
 * adapter.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.PopupDetailsModel;
import com.zensarix.debeers.model.ResponseModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class PopupDialogs extends RecyclerView.Adapter<PopupDialogs.MetalViewHolder> {
    /**
     * These static fields are shared with the nested classes. Each new PopupDialogs overwrites all
     * of them, so the pickers act on the most recently constructed adapter's activity, list and
     * price view.
     */
    public static Activity activity;
    public static ArrayList<PopupDetailsModel> items;
    public static PopupDialogs instance;
    /**
     * When true, picking a metal or diamond option asks the server for a new price. When false,
     * prices are reset to placeholders instead.
     */
    public static boolean readOnly;
    /**
     * This model is passed to buildUpdateRequest on a price refresh. RadioListAdapter reaches it
     * by name because it has no field of that name.
     */
    public static PopupDetailsModel selectedModel;
    /**
     * When true, rows are shown but none of the three selectors gets a click listener.
     */
    public static boolean disabled;
    public static TextView priceView = null;

    public PopupDialogs(Activity act, ArrayList<PopupDetailsModel> list, PopupDetailsModel selected, boolean readOnly1, boolean disabled1, TextView priceView2) {
        activity = act;
        items = list;
        instance = this;
        readOnly = readOnly1;
        selectedModel = selected;
        disabled = disabled1;
        priceView = priceView2;
    }

    @Override
    public MetalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout attributes on its root view are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.enquiry_metal_raw, null, false);
        return new MetalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MetalViewHolder holder, final int position) {

        final PopupDetailsModel detail = items.get(position);

        // Weight, rate and amount go through formatNumberOrDash. The price code below treats a
        // return of "-" as meaning there is no number to show.
        holder.weight.setText(AppUtility.formatNumberOrDash(detail.Metal_Net_Weight));
        holder.rate.setText(AppUtility.formatNumberOrDash(detail.Metal_Rate));
        holder.amount.setText(AppUtility.formatNumberOrDash(detail.Metal_Amount));
        // Each selector's text shows the selected entry of its option list, through
        // getSelectedText.
        holder.metalDetail.setText(AppUtility.getSelectedText(detail.Metal_Type));
        holder.metalColor.setText(AppUtility.getSelectedText(detail.Metal_Color));
        holder.metalKt.setText(AppUtility.getSelectedText(detail.Metal_KT));
        if (disabled) {
            holder.selectMetalLayout.setEnabled(false);
            holder.colorLayout.setEnabled(false);
            holder.ktLayout.setEnabled(false);
        } else {
            // The color and KT selectors are enabled only when the selected metal type key is
            // "493". The metal selector itself stays enabled.
            boolean enableColor = AppUtility.getSelectedKey(detail.Metal_Type).equals("493");
            holder.colorLayout.setEnabled(enableColor);
            holder.ktLayout.setEnabled(enableColor);
            holder.selectMetalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<PopupDetailsModel> list = detail.Metal_Type;
                    // position is this row's index in items, and the picker writes the updated
                    // model back at that index.
                    new MetalPickerDialog(detail, position, list, holder.metalDetail, "Select Metal", "MetalType");
                }
            });
            holder.colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<PopupDetailsModel> list = detail.Metal_Color;
                    new MetalPickerDialog(detail, position, list, holder.metalColor, "Select Metal Color", "MetalColor");
                }
            });

            holder.ktLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<PopupDetailsModel> list = detail.Metal_KT;
                    new MetalPickerDialog(detail, position, list, holder.metalKt, "Select Metal KT", "MetalKT");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MetalPickerDialog {
        /**
         * Constructing this object builds and shows the dialog. No reference to it is kept, and
         * selectedModel here is the row model, shadowing the static field.
         */
        public MetalPickerDialog(PopupDetailsModel selectedModel, int position, final ArrayList<PopupDetailsModel> list, final TextView label, final String title, final String type) {

            final Dialog pickerDialog = new Dialog(activity);
            pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pickerDialog.setContentView(R.layout.dialog_size_group);
            pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pickerDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

            TextView textCancel = (TextView) pickerDialog.findViewById(R.id.textcancel);
            TextView textDone = (TextView) pickerDialog.findViewById(R.id.textdone);
            // The done button and the selection header are hidden, so a choice takes effect as
            // soon as an option is tapped, with no confirm step.
            textDone.setVisibility(View.GONE);

            RelativeLayout routtextselect = (RelativeLayout) pickerDialog.findViewById(R.id.routtextselect);
            routtextselect.setVisibility(View.GONE);
            ((TextView) pickerDialog.findViewById(R.id.txtdialogtitle)).setText(title);

            RecyclerView rcList = (RecyclerView) pickerDialog.findViewById(R.id.rcList);
            LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            rcList.setLayoutManager(manager);
            // This local shadows the static instance field only inside this constructor.
            // PopupDialogs.instance still points at the row adapter.
            RadioListAdapter instance = new RadioListAdapter(activity, selectedModel, position, list, label, pickerDialog, type);
            rcList.setAdapter(instance);
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickerDialog != null)
                        pickerDialog.dismiss();
                }
            });
            textDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickerDialog != null)
                        pickerDialog.dismiss();

                }
            });

            // The window attributes are copied, set to full width with 5dp-resource margins, and
            // applied before show, so the dialog opens at that size.
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.copyFrom(pickerDialog.getWindow().getAttributes());
            lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpWindow.horizontalMargin = activity.getResources().getDimension(R.dimen.size_5dp);
            lpWindow.verticalMargin = activity.getResources().getDimension(R.dimen.size_5dp);
            lpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;
            pickerDialog.getWindow().setAttributes(lpWindow);
            pickerDialog.show();
        }
    }

    public class MetalViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout selectMetalLayout, colorLayout, ktLayout;
        public TextView metalDetail, metalColor, metalKt;
        public TextView weight, rate, amount;

        public MetalViewHolder(View itemView) {
            super(itemView);
            selectMetalLayout = (RelativeLayout) itemView.findViewById(R.id.loutSelectMetal);
            metalDetail = (TextView) itemView.findViewById(R.id.txtMetalDetail);
            colorLayout = (RelativeLayout) itemView.findViewById(R.id.loutSelectMetalColor);
            metalColor = (TextView) itemView.findViewById(R.id.txtMetalColor);
            ktLayout = (RelativeLayout) itemView.findViewById(R.id.loutSelectMetalKT);
            metalKt = (TextView) itemView.findViewById(R.id.txtMetalKT);
            weight = (TextView) itemView.findViewById(R.id.txtMetalWeight);
            rate = (TextView) itemView.findViewById(R.id.txtMetalRate);
            amount = (TextView) itemView.findViewById(R.id.txtMetalAmount);
        }
    }

    public static class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioViewHolder> {
        /**
         * The row model the picker edits. Each choice writes its option list back into one of this
         * model's fields.
         */
        public PopupDetailsModel model;
        public ArrayList<PopupDetailsModel> items;
        public Activity activity;
        public TextView label;
        public Dialog dialog;
        /**
         * The index of the edited row in PopupDialogs.items or DiamondAdapter.items, not an option
         * index. The bind parameter of the same name shadows it, so the code below uses the
         * qualified RadioListAdapter.this.position.
         */
        public int position;
        public String type;

        public RadioListAdapter(Activity activity, PopupDetailsModel selectedModel, int position, ArrayList<PopupDetailsModel> items, TextView label, Dialog dialog, String type) {
            this.activity = activity;
            this.items = items;
            this.dialog = dialog;
            this.label = label;
            this.model = selectedModel;
            this.type = type;
            this.position = position;
        }

        @Override
        public RadioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_radio_with_textview, null, false);
            return new RadioViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RadioViewHolder holder, final int position) {
            final PopupDetailsModel option = items.get(position);
            holder.label.setText(option.text);
            // Only the string "1" counts as selected; null or any other value leaves the radio
            // unchecked. Binding a selected option also copies its text to the row's label.
            if (option.isSelected != null && option.isSelected.equals("1")) {
                holder.checkBox.setChecked(true);
                label.setText(option.text);
            } else
                holder.checkBox.setChecked(false);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy is shallow and holds the same option objects, so setting isSelected
                    // also changes them inside the model's own list.
                    ArrayList<PopupDetailsModel> list = new ArrayList<>(items);
                    for (int i = 0; i < list.size(); i++) {
                        PopupDetailsModel model1 = list.get(i);
                        // Exactly one option ends up with "1". For example, with three options and
                        // a tap on the second, the flags become "0", "1", "0".
                        if (position == i) model1.isSelected = "1";
                        else model1.isSelected = "0";
                        // Choosing a metal type other than "493" clears the color and KT selections
                        if (position == i && !model1.id.equals("493") && type.equals("MetalType")) {
                            instance.notifyDataSetChanged();
                            for (int j = 0; j < model.Metal_Color.size(); j++) {
                                PopupDetailsModel m = model.Metal_Color.get(j);
                                m.isSelected = "0";
                                model.Metal_Color.set(j, m);
                            }
                            for (int j = 0; j < model.Metal_KT.size(); j++) {
                                PopupDetailsModel m = model.Metal_KT.get(j);
                                m.isSelected = "0";
                                model.Metal_KT.set(j, m);
                            }
                        }
                        list.set(i, model1);
                    }
                    // The updated list replaces the model field chosen by type. Metal types also
                    // store the model back into PopupDialogs.items at the row index, and diamond
                    // types into DiamondAdapter.items when it exists. Size and Manufacturer change
                    // only the model.
                    if (type.equals("MetalType")) {
                        model.Metal_Type = new ArrayList<>();
                        model.Metal_Type.addAll(list);
                        PopupDialogs.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        instance.notifyDataSetChanged();
                    } else if (type.equals("MetalColor")) {
                        model.Metal_Color = new ArrayList<>();
                        model.Metal_Color.addAll(list);
                        PopupDialogs.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        instance.notifyDataSetChanged();
                    } else if (type.equals("MetalKT")) {
                        model.Metal_KT = new ArrayList<>();
                        model.Metal_KT.addAll(list);
                        PopupDialogs.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        instance.notifyDataSetChanged();
                    } else if (type.equals("DiamondShape")) {
                        model.Shape = new ArrayList<>();
                        model.Shape.addAll(list);
                        if (DiamondAdapter.items != null)
                            DiamondAdapter.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        if (DiamondAdapter.instance != null)
                            DiamondAdapter.instance.notifyDataSetChanged();
                    } else if (type.equals("DiamondColor")) {
                        model.Color = new ArrayList<>();
                        model.Color.addAll(list);
                        if (DiamondAdapter.items != null)
                            DiamondAdapter.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        if (DiamondAdapter.instance != null)
                            DiamondAdapter.instance.notifyDataSetChanged();
                    } else if (type.equals("DiamondClarity")) {
                        model.Clarity = new ArrayList<>();
                        model.Clarity.addAll(list);
                        if (DiamondAdapter.items != null)
                            DiamondAdapter.items.set(PopupDialogs.RadioListAdapter.this.position, model);
                        if (DiamondAdapter.instance != null)
                            DiamondAdapter.instance.notifyDataSetChanged();
                    } else if (type.equals("Size")) {
                        model.Size = new ArrayList<>();
                        model.Size.addAll(list);
                    } else if (type.equals("Manufacturer")) {
                        model.Manufacturer = new ArrayList<>();
                        model.Manufacturer.addAll(list);
                    }
                    // The label is set and the dialog dismissed for every type, before any network
                    // call, so the new text shows while prices reload.
                    label.setText(option.text);
                    dialog.dismiss();

                    // Size and Manufacturer are not in this list, so they always take the else
                    // branch and set the price text to Price On Enquiry.
                    if ((type.equals("MetalType") || type.equals("MetalColor") || type.equals("MetalKT") || type.equals("DiamondShape") || type.equals("DiamondColor") || type.equals("DiamondClarity")) && readOnly) {

                        AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
                        JSONObject obj = new JSONObject();
                        // The request is built from the static PopupDialogs.selectedModel and an
                        // empty JSONObject.
                        new ApiTask(activity, AppUtility.buildUpdateRequest(activity, selectedModel, obj), "", new ApiTask.ApiTaskListener() {
                            @Override
                            public void onResponse(ResponseModel response) {
                                String text = "";
                                PopupDetailsModel popup = response.PopupDetails;
                                if (popup != null) {
                                    // If formatNumberOrDash does not turn Sale_Amount into "-",
                                    // the raw amount is shown, so "1200" becomes "Estimated Price
                                    // : 1200". Otherwise the text is Price On Enquiry, and a
                                    // missing PopupDetails clears it.
                                    text = popup.Sale_Amount;
                                    if (!AppUtility.formatNumberOrDash(text).equals("-"))
                                        text = "Estimated Price : " + text;
                                    else
                                        text = "Price On Enquiry";
                                } else text = "";
                                priceView.setText(text);
                                if (response.PopupDetails != null) {
                                    PopupDetailsModel m = response.PopupDetails.Material;
                                    if (m != null) {
                                        ArrayList<PopupDetailsModel> diamond = m.Diamond;
                                        ArrayList<PopupDetailsModel> metals = m.Metal;
                                        // Metal changes refresh the metal rows from the response's
                                        // Metal list. Diamond changes pass the Diamond list to
                                        // DiamondAdapter when it exists.
                                        if (type.equals("MetalType") || type.equals("MetalColor") || type.equals("MetalKT")) {
                                            applyMetalRates(metals);
                                        } else if (type.equals("DiamondShape") || type.equals("DiamondColor") || type.equals("DiamondClarity")) {
                                            if (DiamondAdapter.instance != null) {
                                                DiamondAdapter.instance.updateItems(diamond);
                                                DiamondAdapter.instance.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        priceView.setText("Price On Enquiry");
                        if (type.equals("MetalType") || type.equals("MetalColor") || type.equals("MetalKT")) {
                            // Without a price request, the rate and amount of every metal row
                            // become "-", not only the edited row. Diamond changes reset only the
                            // edited row's price.
                            clearMetalRates();
                        } else if (type.equals("DiamondShape") || type.equals("DiamondColor") || type.equals("DiamondClarity")) {
                            if (DiamondAdapter.instance != null) {
                                DiamondAdapter.instance.resetPrice(PopupDialogs.RadioListAdapter.this.position);
                                DiamondAdapter.instance.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

        public final void clearMetalRates() {
            for (int i = 0; i < PopupDialogs.items.size(); i++) {
                PopupDetailsModel model = PopupDialogs.items.get(i);
                model.Metal_Rate = "-";
                model.Metal_Amount = "-";
                PopupDialogs.items.set(i, model);
            }
            if (instance != null)
                instance.notifyDataSetChanged();
        }

        /**
         * Rows are matched by index, so metals[i] fills PopupDialogs.items[i]. items must have at
         * least metals.size() rows, or get throws. Weight, rate and amount are copied, and a null
         * or empty list changes nothing and skips the refresh.
         */
        public void applyMetalRates(ArrayList<PopupDetailsModel> metals) {
            if (metals != null && metals.size() > 0) {
                for (int i = 0; i < metals.size(); i++) {
                    PopupDetailsModel selected = PopupDialogs.items.get(i);
                    PopupDetailsModel item = metals.get(i);

                    selected.Metal_Net_Weight = item.Metal_Net_Weight;
                    selected.Metal_Rate = item.Metal_Rate;
                    selected.Metal_Amount = item.Metal_Amount;
                    PopupDialogs.items.set(i, selected);
                }
                if (instance != null)
                    instance.notifyDataSetChanged();
            }
        }

        public class RadioViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public RadioButton checkBox;
            public RelativeLayout container;

            public RadioViewHolder(View itemView) {
                super(itemView);
                container = (RelativeLayout) itemView.findViewById(R.id.routfilter);
                checkBox = (RadioButton) itemView.findViewById(R.id.checkbox);
                label = (TextView) itemView.findViewById(R.id.textview);
                // The radio is not clickable itself, so taps reach the container's listener, which
                // handles selection.
                checkBox.setClickable(false);
            }

        }
    }

}
