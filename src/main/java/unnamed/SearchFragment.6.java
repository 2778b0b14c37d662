package unnamed;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.SearchResponseModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fragment that builds the search filter controls from a list of CategoryModel entries. Each entry
 * feeds either a horizontal list or a tap-to-open multi-select dialog.
 */
public class SearchFragment extends Fragment {

    public RecyclerView availabilityRecycler;
    public RecyclerView categoryList2;
    public RecyclerView categoryRecycler;
    public RecyclerView collectionRecycler;
    public LinearLayout manufacturerLayout;
    public LinearLayout designerLayout;
    public TextView metalTypeText;

    public TextView fmmText;
    public TextView metalKtText;
    public TextView typeText;
    public TextView availabilityText;

    public TextView brandText;
    public EditText clarityFromInput;
    public EditText conditionInput;
    public EditText fromInput;
    public EditText toInput;
    public EditText searchInput;

    public EditText loopIndexEdit;

    public ArrayList<CategoryModel> categories;
    public CategoryAdapter5 applyButton;
    public SearchAdapter2 dialogLayout;
    public AvailabilityAdapter availabilityAdapter;

    public CollectionAdapter collectionAdapter;


    public ArrayList<SearchResponseModel> availabilityItems= new ArrayList<>();
    public ArrayList<SearchResponseModel> metalItems= new ArrayList<>();
    /**
     * Unlike the lists above, these start as null and are never created by populateCategories.
     */
    public ArrayList<SearchResponseModel> shapeResults;
    public ArrayList<SearchResponseModel> allResults;
    public ArrayList<SearchResponseModel> categoryItems3= new ArrayList<>();
    public ArrayList<SearchResponseModel> collectionItems= new ArrayList<>();


    public AppUtility dialogFragment;

    public ProgressDialogHelper categoryAdapter2;
    public ArrayList<SearchResponseModel> resultList;

    /**
     * Static, so selections are shared by every instance of this fragment and outlive any single
     * view. Each dialog filter uses a pair of maps: a draft edited while its dialog is open, and
     * an applied map that is copied in only on Done. The pairs are
     * availabilityDraft→availabilitySelected, metalTypeDraft→colorOptions,
     * materialOptions→metalKtSelected, ageOptions→selectedCollections and
     * conditionOptions→genderOptions.
     */
    public static HashMap<String, String> availabilitySelected = new HashMap<>();
    public static HashMap<String, String> availabilityDraft = new HashMap<>();
    public static HashMap<String, String> colorOptions = new HashMap<>();
    public static HashMap<String, String> metalTypeDraft = new HashMap<>();
    public static HashMap<String, String> metalKtSelected = new HashMap<>();
    public static HashMap<String, String> materialOptions = new HashMap<>();
    public static  HashMap<String, String> selectedCollections=new HashMap<>();
    public static  HashMap<String, String> ageOptions=new HashMap<>();
    public static  HashMap<String, String> genderOptions=new HashMap<>();
    public static  HashMap<String, String> conditionOptions=new HashMap<>();
    public static  HashMap<String, String> extraSelected=new HashMap<>();
    public String quoteChars = "\"'";

    /**
     * Wires every filter control from categories, so categories and all the views used below must
     * be set before the call. A null list, entry or Parameter_Type_Id throws NullPointerException.
     * An empty list only closes the progress dialog.
     */
    public void populateCategories() {

        // Closes the loading dialog held in categoryAdapter2 before the controls are built, so it
        // does not stay over the filled-in screen.
        if (categoryAdapter2 != null && categoryAdapter2.isShowing()){
            categoryAdapter2.dismiss();
        }

        // The checks below are separate ifs, not else-ifs, so one category can match several
        // branches. A priceCode category sets up both availabilityText and typeText. If two
        // categories share an id, the later one wins, because each branch replaces the adapter or
        // listener.
        for (int i=0; i<categories.size(); i++){
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Final so the click listeners below can capture this category and read its data when
            // they are tapped, not when they are built.
            final CategoryModel category = categories.get(i);

            // Horizontal list filters get a fresh copy of the category data each time. A rerun
            // therefore replaces the previous list and adapter instead of adding to them.
            if (category.getParameter_Type_Id().equals(AppConstants.ratioCode)){
                availabilityRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                availabilityItems= new ArrayList<>();
                availabilityItems.addAll(category.getData());
                availabilityAdapter= new AvailabilityAdapter(getActivity(),availabilityItems,this);
                availabilityRecycler.setAdapter(availabilityAdapter);
                // Keeps the list from taking focus away from the surrounding input fields.
                availabilityRecycler.setFocusable(false);
            }

            if (category.getParameter_Type_Id().equals(AppConstants.crownHeightCode)){
                categoryList2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.metalItems= new ArrayList<>();
                metalItems.addAll(category.getData());
                dialogLayout=new SearchAdapter2(getActivity(),metalItems);
                categoryList2.setAdapter(dialogLayout);
                categoryList2.setFocusable(false);
            }

            if (category.getParameter_Type_Id().equals(AppConstants.pavilionAngleCode)){
                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.categoryItems3= new ArrayList<>();
                categoryItems3.addAll(category.getData());
                applyButton=new CategoryAdapter5(getActivity(),categoryItems3);
                categoryRecycler.setAdapter(applyButton);
                categoryRecycler.setFocusable(false);
            }

            if (category.getParameter_Type_Id().equals(AppConstants.lengthCode)){
                collectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                this.collectionItems= new ArrayList<>();
                collectionItems.addAll(category.getData());
                collectionAdapter=new CollectionAdapter(getActivity(),collectionItems);
                collectionRecycler.setAdapter(collectionAdapter);
                collectionRecycler.setFocusable(false);
            }

            // setOnClickListener keeps only one listener. If a priceCode category comes later in
            // the list, its listener on availabilityText replaces this one.
            if (category.getParameter_Type_Id().equals(AppConstants.depthCode)){
                availabilityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each time the dialog opens, the draft is reset to the applied selection.
                        // Changes left over from a cancelled or dismissed dialog therefore do not
                        // carry into the next opening.
                        availabilityDraft.clear();
                        availabilityDraft.putAll(availabilitySelected);
                        // The adapter is stored before the dialog is built, because rcList below
                        // gets it back through getFilterCheckAdapter.
                        setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Availibility"));
                        final Dialog dialog = new Dialog(getActivity());
                        // Must come before setContentView. Requesting a window feature after
                        // content is added throws AndroidRuntimeException.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        // Transparent window background, so only the dialog layout's own
                        // background and shape show around the content.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        // The select-all row in dialog_size_group is hidden for this filter.
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Availability");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                        // Runs for every way the dialog closes: Cancel, Done, back press or an
                        // outside tap. It clears the open flag so the next tap can show a dialog
                        // again.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setSelectedPosition(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                // Cancel leaves availabilitySelected untouched, so the label and
                                // applied filter stay as they were. The draft is then replaced
                                // with an empty map.
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                availabilityDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                availabilitySelected=new HashMap<>();
                                // The draft is copied in full. Whatever was unchecked in the
                                // dialog is dropped from the applied selection, not kept.
                                availabilitySelected.clear();
                                availabilitySelected.putAll(availabilityDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                // Builds the label by putting a comma before every value. For
                                // values "A" and "B" this gives ",A,B", and substring(1) turns it
                                // into "A,B". HashMap iteration order is not fixed, so the order
                                // of values in the label can differ from the order they were
                                // picked in.
                                String text_parameter2 = "";

                                Iterator it = availabilitySelected.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                // Guards substring(1). With no selection the string is empty, and
                                // the label is cleared instead.
                                if(availabilitySelected.size()>0) {
                                    availabilityText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    availabilityText.setText("");
                                }

                            }
                        });
                        // Width is set to fill the screen and height to fit the content. The
                        // window attributes are copied first so the animation style set above is
                        // kept.
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        // Shows at most one dialog at a time: a tap while the value is 1 does
                        // nothing. Showing a dialog on a finishing activity throws
                        // WindowManager.BadTokenException, so that case is skipped too.
                        if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            // Set after show. It is cleared again only by the dismiss listener, so
                            // every close path must go through dismiss.
                            setSelectedPosition(SearchFragment.this,1);
                        }
                    }
                });
            }

            // Matches the same priceCode as the typeText branch further down, so a price category
            // wires both controls. This listener also replaces any depthCode listener set earlier
            // on availabilityText.
            if (category.getParameter_Type_Id().equals(AppConstants.priceCode)){
                availabilityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same draft-and-apply flow as the depthCode branch, on the availability
                        // maps.
                        availabilityDraft.clear();
                        availabilityDraft.putAll(availabilitySelected);
                        setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Availibility"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Availability");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setSelectedPosition(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                // Cancel keeps availabilitySelected, then empties the draft.
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                availabilityDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                availabilitySelected=new HashMap<>();
                                // Done copies the whole draft into availabilitySelected and
                                // rebuilds the availabilityText label from it.
                                availabilitySelected.clear();
                                availabilitySelected.putAll(availabilityDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                // Example: selected values "X" and "Y" give ",X,Y", which becomes
                                // the label "X,Y".
                                String text_parameter2 = "";

                                Iterator it = availabilitySelected.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                if(availabilitySelected.size()>0) {
                                    availabilityText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    availabilityText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        // The same single-dialog guard is shared with the other filters, so only
                        // one filter dialog can be open at once.
                        if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setSelectedPosition(SearchFragment.this,1);
                        }
                    }
                });
            }
            // Metal type filter. metalTypeDraft is the draft and colorOptions holds the applied
            // selection.
            if (category.getParameter_Type_Id().equals(AppConstants.pavilionHeightCode)){

                metalTypeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the draft from the applied colorOptions, so reopening shows the
                        // last applied state.
                        metalTypeDraft.clear();
                        metalTypeDraft.putAll(colorOptions);
                        setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"MetalType"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Metal Type");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setSelectedPosition(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                // Cancel leaves colorOptions unchanged, so metalTypeText keeps its
                                // last applied text.
                                metalTypeDraft=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                colorOptions=new HashMap<>();
                                // Done makes colorOptions equal to the draft, including values
                                // unchecked in the dialog.
                                colorOptions.clear();
                                colorOptions.putAll(metalTypeDraft);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                // Example: "P" and "Q" give ",P,Q", which becomes "P,Q" on
                                // metalTypeText.
                                String text_parameter2 = "";

                                Iterator it = colorOptions.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                // Guards substring(1). With nothing selected, metalTypeText is
                                // cleared.
                                if(colorOptions.size()>0) {
                                    metalTypeText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    metalTypeText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        // Shares the open flag with the other filter dialogs.
                        if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setSelectedPosition(SearchFragment.this,1);
                        }
                    }
                });
            }
                // Metal KT filter. materialOptions is the draft and metalKtSelected holds the
                // applied selection.
                if (category.getParameter_Type_Id().equals(AppConstants.crownAngleCode)){

                    metalKtText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The draft starts from the applied metalKtSelected every time the
                            // dialog opens.
                            materialOptions.clear();
                            materialOptions.putAll(metalKtSelected);
                            setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"MetalKT"));
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                            TextView textd = dialog.findViewById(R.id.textcancel);
                            TextView textdd = dialog.findViewById(R.id.textdone);
                            RecyclerView rcList=dialog.findViewById(R.id.rcList);
                            RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                            rout.setVisibility(View.GONE);
                            TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                            dialogtext.setText("Select MetalKT");
                            rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setSelectedPosition(SearchFragment.this,0);

                                }
                            });

                            textd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {               //Cancel Button
                                    if(dialog!=null) {
                                        dialog.dismiss();
                                    }
                                    // Cancel keeps metalKtSelected and metalKtText as they were.
                                    materialOptions=new HashMap<>();
                                }
                            });

                            textdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apply Button
                                    metalKtSelected=new HashMap<>();
                                    // Done replaces metalKtSelected with the draft's contents.
                                    metalKtSelected.clear();
                                    metalKtSelected.putAll(materialOptions);

                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }

                                    // Example: "M" and "N" give ",M,N", which becomes "M,N" on
                                    // metalKtText.
                                    String text_parameter2 = "";

                                    Iterator it = metalKtSelected.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry val = (Map.Entry)it.next();
                                        text_parameter2 = text_parameter2+","+val.getValue();
                                    }


                                    // Guards substring(1). With an empty selection, metalKtText is
                                    // cleared.
                                    if(metalKtSelected.size()>0) {
                                        metalKtText.setText(text_parameter2.substring(1));
                                    }
                                    else {
                                        metalKtText.setText("");
                                    }

                                }
                            });
                            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);

                            // The shared open flag means a tap here does nothing while another
                            // filter dialog is showing.
                            if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                                dialog.show();
                                setSelectedPosition(SearchFragment.this,1);
                            }
                        }
                    });
                }
                // Seller filter on fmmText. ageOptions is the draft and selectedCollections holds
                // the applied selection.
                if (category.getParameter_Type_Id().equals(AppConstants.amountCode)){

                    fmmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The draft starts from the applied selectedCollections each time the
                            // dialog opens.
                            ageOptions.clear();
                            ageOptions.putAll(selectedCollections);
                            setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Seller"));
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_size_group);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                            TextView textd = dialog.findViewById(R.id.textcancel);
                            TextView textdd = dialog.findViewById(R.id.textdone);
                            RecyclerView rcList=dialog.findViewById(R.id.rcList);
                            RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                            rout.setVisibility(View.GONE);
                            TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                            dialogtext.setText("Select Seller");
                            rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setSelectedPosition(SearchFragment.this,0);

                                }
                            });

                            textd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {               //Cancel Button
                                    if(dialog!=null) {
                                        dialog.dismiss();
                                    }
                                    // Cancel leaves selectedCollections and fmmText unchanged.
                                    ageOptions=new HashMap<>();
                                }
                            });

                            textdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apply Button
                                    selectedCollections=new HashMap<>();
                                    // Done replaces selectedCollections with the draft's contents.
                                    selectedCollections.clear();
                                    selectedCollections.putAll(ageOptions);

                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }

                                    // Example: "S" and "T" give ",S,T", which becomes "S,T" on
                                    // fmmText.
                                    String text_parameter2 = "";

                                    Iterator it = selectedCollections.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry val = (Map.Entry)it.next();
                                        text_parameter2 = text_parameter2+","+val.getValue();
                                    }


                                    // Guards substring(1). With no seller picked, fmmText is
                                    // cleared.
                                    if(selectedCollections.size()>0) {
                                        fmmText.setText(text_parameter2.substring(1));
                                    }
                                    else {
                                        fmmText.setText("");
                                    }

                                }
                            });
                            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);

                            if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                                dialog.show();
                                setSelectedPosition(SearchFragment.this,1);
                            }
                        }
                    });
                }

            // Type filter on typeText, driven by the same priceCode category as the
            // availabilityText branch above. conditionOptions is the draft and genderOptions holds
            // the applied selection.
            if (category.getParameter_Type_Id().equals(AppConstants.priceCode)){
                typeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The draft starts from the applied genderOptions each time the dialog
                        // opens.
                        conditionOptions.clear();
                        conditionOptions.putAll(genderOptions);
                        setFilterCheckAdapter(SearchFragment.this, new SearchFragment.FilterCheckAdapter(getActivity(),category.getData(),category.getParameter_Type_Id(),"Type"));
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_size_group);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;

                        TextView textd = dialog.findViewById(R.id.textcancel);
                        TextView textdd = dialog.findViewById(R.id.textdone);
                        RecyclerView rcList=dialog.findViewById(R.id.rcList);
                        RelativeLayout rout=dialog.findViewById(R.id.routtextselect);
                        rout.setVisibility(View.GONE);
                        TextView dialogtext=dialog.findViewById(R.id.txtdialogtitle);
                        dialogtext.setText("Select Type");
                        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        rcList.setAdapter(getFilterCheckAdapter(SearchFragment.this));

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setSelectedPosition(SearchFragment.this,0);

                            }
                        });

                        textd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {               //Cancel Button
                                if(dialog!=null) {
                                    dialog.dismiss();
                                }
                                // Cancel keeps genderOptions and typeText as they were.
                                conditionOptions=new HashMap<>();
                            }
                        });

                        textdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Apply Button
                                genderOptions=new HashMap<>();
                                // Done replaces genderOptions with the draft's contents.
                                genderOptions.clear();
                                genderOptions.putAll(conditionOptions);

                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                // Example: "U" and "V" give ",U,V", which becomes "U,V" on
                                // typeText.
                                String text_parameter2 = "";

                                Iterator it = genderOptions.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry val = (Map.Entry)it.next();
                                    text_parameter2 = text_parameter2+","+val.getValue();
                                }


                                // Guards substring(1). With no type picked, typeText is cleared.
                                if(genderOptions.size()>0) {
                                    typeText.setText(text_parameter2.substring(1));
                                }
                                else {
                                    typeText.setText("");
                                }

                            }
                        });
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.horizontalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.verticalMargin=getResources().getDimension(R.dimen.size_5dp);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        // Shares the open flag with the other filter dialogs, and the dismiss
                        // listener above resets it.
                        if (getSelectedPosition(SearchFragment.this) == 0 && !getActivity().isFinishing()){
                            dialog.show();
                            setSelectedPosition(SearchFragment.this,1);
                        }
                    }
                });
            }
        }
    }




}
