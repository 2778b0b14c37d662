package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.SearchModel;
import com.zensarix.debeers.model.SearchResponseModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Search screen holding the filter inputs and lists. Dialog selections are kept in static fields
 * so they are shared by every instance and outlive a single fragment.
 */
public class SearchFragment extends Fragment {
  public EditText certNo;
  public EditText fancyColor;
  public FrameLayout dialogContainer;

  public LinearLayout contentLayout, advanceSearchButton;
  public RelativeLayout headerLayout;
  public LinearLayout footerLayout;
  public ImageView searchIcon, arrowIcon, clearIcon2, backIcon;
  public EditText loopIndexEdit;
  public EditText loopIndexEdit2;
  public EditText depthEdit;
  public EditText collectionInput;
  public EditText conditionInput;
  public RecyclerView collectionRecycler, categoryList2, fancyColorRecycler, ageList;
  public AvailabilityAdapter availabilityAdapter;
  public SearchAdapter2 dialogLayout;
  public String quoteChars = "\"'";
  public TextView actionBarSubtitle, typeText, colorLabel, availabilityText, metalTypeText;
  public ImageView closeButton, colorArrow, colorPlusButton;
  public LinearLayout colorContainer;
  public LinearLayout manufacturerLayout;
  public Element selectedElement;
  /**
   * Shared model that collects the chosen single-select ids (shade, country, fmd, fancy color,
   * intensity range).
   */
  public static SearchModel searchModel = new SearchModel();
  public ArrayList<SearchResponseModel> allResults, collectionItems = new ArrayList<>();

  public ArrayList<SearchResponseModel> categoryItems2, conditionSelection, filteredResults, colorItems;
  public ArrayList<CategoryModel> categories2;
  public HashMap<String, HashMap<String, String>> attributeMaps;

  /**
   * Each static map stores a selected parameter value id mapped to its title. An id is present
   * only while its row is checked.
   */
  public static HashMap<String, String> availabilityDraft = new HashMap<>();
  public static HashMap<String, String> metalTypeDraft = new HashMap<>();
  public static HashMap<String, String> materialOptions = new HashMap<>();
  public static HashMap<String, String> ageOptions = new HashMap<>();
  public static HashMap<String, String> conditionOptions = new HashMap<>();
  public static HashMap<String, String> extraSelected = new HashMap<>();
  public static HashMap<String, String> colorFilters = new HashMap<>();



  // Dialog list adapter: "size", fancy overtone and fancy color rows are multi-select,
  // any other list picks a single value and closes the dialog.
  public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.FilterOptionHolder> {
    public Activity acti2;
    public ArrayList<SearchResponseModel> itemList2;
    public String key, type;

    /**
     * list is read on every bind and click, so its positions must not change while the dialog is
     * showing.
     */
    public FilterOptionAdapter(Activity acti, ArrayList<SearchResponseModel> list, String idk,
        String selectionType) {
      this.acti2 = acti;
      this.itemList2 = list;
      this.key = idk;
      this.type = selectionType;
    }

    public static String getKey(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.key;
    }

    public static ArrayList getItems(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.itemList2;
    }

    public static String getType(FilterOptionAdapter filterOptionAdapter) {
      return filterOptionAdapter.type;
    }

    @Override
    public FilterOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated without a parent, so layout parameters declared on its root are not
      // applied.
      return new FilterOptionHolder(
          LayoutInflater.from(acti2).inflate(R.layout.row_home_size_dialog_layout, null, false));
    }

    @Override
    public void onBindViewHolder(final FilterOptionHolder holder, int position) {
      SearchResponseModel item = itemList2.get(position);
      // Size choices are matched by title, not by id, against the fragment's selected-value list.
      if (type.equals("size")) {
        // Both branches are needed because holders are recycled; a row must be unchecked
        // explicitly or it keeps the previous row's state.
        if (getSelectedValues(SearchFragment.this).contains(item.getParameterValueTitle())) {
          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        }else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The current checkbox state decides the toggle: checked means remove the title,
            // unchecked means add it.
            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              getSelectedValues(SearchFragment.this).remove(item.getParameterValueTitle());
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              getSelectedValues(SearchFragment.this).add(item.getParameterValueTitle());
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }else if (type.equals("Select Fancy Overtone")) {
        if (extraSelected.containsKey(item.getParameterValueId())) {


          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        } else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // Unchecking removes the stored entry for this id; checking adds a fresh model that
            // carries only the id and title.
            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              int i = 0;
              while (i < getSearchResultList2(SearchFragment.this).size()) {
                if (((SearchResponseModel) getSearchResultList2(SearchFragment.this).get(i)).getParameterValueId().equals(item.getParameterValueId())) {
                  getSearchResultList2(SearchFragment.this).remove(i);
                }
                i++;
              }
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              // A new model is stored rather than the row item, so later changes to the list item
              // do not alter the saved selection.
              SearchResponseModel model = new SearchResponseModel();
              model.setParameterValueId(item.getParameterValueId());
              model.setParameterValueTitle(item.getParameterValueTitle());
              getSearchResultList2(SearchFragment.this).add(model);
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }
      else if (type.equals("Select Fancy Color")) {
        if (colorFilters.containsKey(item.getParameterValueId())) {
          FilterOptionHolder.getCheckBox(holder).setChecked(true);
        } else {
          FilterOptionHolder.getCheckBox(holder).setChecked(false);
        }
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (FilterOptionHolder.getCheckBox(holder).isChecked()) {
              int i = 0;
              while (i < getSearchResults(SearchFragment.this).size()) {
                if (((SearchResponseModel) getSearchResults(SearchFragment.this).get(i)).getParameterValueId().equals(item.getParameterValueId())) {
                  getSearchResults(SearchFragment.this).remove(i);
                }
                i++;
              }
              FilterOptionHolder.getCheckBox(holder).setChecked(false);
            } else {
              SearchResponseModel model = new SearchResponseModel();
              model.setParameterValueId(item.getParameterValueId());
              model.setParameterValueTitle(item.getParameterValueTitle());
              getSearchResults(SearchFragment.this).add(model);
              FilterOptionHolder.getCheckBox(holder).setChecked(true);
            }
          }
        });
      }
      else {
        // Single-select lists hide the checkbox but keep its space, so row layout matches the
        // multi-select rows.
        FilterOptionHolder.getCheckBox(holder).setVisibility(View.INVISIBLE);
        // When a stored value matches this row, binding highlights the row and also copies its
        // title into the related input, which restores the field text when the dialog list is
        // redrawn.
        if (key.equals(AppConstants.codeTen)) {
          if (searchModel.getFancyColor() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getFancyColor())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              getSearchInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }
        if (key.equals(AppConstants.girdleCode)) {
          if (searchModel.getShade() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getShade())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              getPriceInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }

        if (key.equals(AppConstants.heartArrowCode)) {
          if (searchModel.getCountry() != null) {
            if (itemList2.get(position).getParameterValueId().equals(searchModel.getCountry())) {
              FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
              getStyleInputText(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }
          }
        }

        // Unlike the other single-select keys, this branch also paints non-selected rows white, so
        // a recycled row does not keep the selection colour.
        if (key.equals(AppConstants.eyeCleanCode)) {
          if (searchModel.getFmd() != null
              && itemList2.get(position).getParameterValueId().equals(searchModel.getFmd())) {
            FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.dialogSelectionColor));
            getDialogInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
          } else {
            FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.white));
          }
        }

        if (key.equals(AppConstants.codeTwelve)) {
          // The From and To lists share one base search object; each list writes only its own
          // field of it.
          if (type.equals("Fancy Intensity From")) {
            if (getBaseSearch(SearchFragment.this).getFrom() != null) {
              if (itemList2.get(position).getParameterValueId().equals(getBaseSearch(SearchFragment.this).getFrom())) {
                FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
                getGenderInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
              }
            }
          }

          if (type.equals("Fancy Intensity To")) {
            if (getBaseSearch(SearchFragment.this).getTo() != null) {
              if (itemList2.get(position).getParameterValueId().equals(getBaseSearch(SearchFragment.this).getTo())) {
                FilterOptionHolder.getRowLayout(holder).setBackgroundColor(getResources().getColor(R.color.bgcolor));
                getConditionInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
              }
            }
          }

          // This runs on every bind of an intensity row, not only on a click. It rewrites the
          // model's from/to list as a one-element list holding the shared base search object.
          searchModel.setIntensityFromTo(new ArrayList<>(Collections.singletonList(getBaseSearch(SearchFragment.this))));
        }

        // One listener serves every single-select key; only the branch matching this adapter's key
        // updates the model and its input.
        FilterOptionHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (key.equals(AppConstants.girdleCode)) {
              searchModel.setShade("");
              searchModel.setShade(itemList2.get(position).getParameterValueId());
              getPriceInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.heartArrowCode)) {
              searchModel.setCountry("");
              searchModel.setCountry(itemList2.get(position).getParameterValueId());
              getStyleInputText(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.eyeCleanCode)) {
              searchModel.setFmd("");
              searchModel.setFmd(itemList2.get(position).getParameterValueId());
              getDialogInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
            }

            if (key.equals(AppConstants.codeTwelve)) {
              if (type.equals("Fancy Intensity From")) {
                getBaseSearch(SearchFragment.this).setFrom(itemList2.get(position).getParameterValueId());
                getGenderInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
              }

              if (type.equals("Fancy Intensity To")) {
                getBaseSearch(SearchFragment.this).setTo(itemList2.get(position).getParameterValueId());
                getConditionInput(SearchFragment.this).setText(itemList2.get(position).getParameterValueTitle());
              }
              searchModel.setIntensityFromTo(new ArrayList<>(Collections.singletonList(getBaseSearch(SearchFragment.this))));
            }

            // Rebinding all rows moves the highlight to the new choice and refreshes the matching
            // input text; the dialog is then closed if one is showing.
            notifyDataSetChanged();
            if (getLoadingDialog(SearchFragment.this) != null) {
              getLoadingDialog(SearchFragment.this).dismiss();
            }
          }
        });
      }
      // A null or blank title leaves the label's current text unchanged.
      if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
        FilterOptionHolder.getLabel(holder).setText(item.getParameterValueTitle());
      }
    }

    @Override
    public int getItemCount() {
      return this.itemList2.size();
    }

    public class FilterOptionHolder extends RecyclerView.ViewHolder {
      public RelativeLayout rowLayout;
      public CheckBox checkBox;
      public TextView label;

      public FilterOptionHolder(View view) {
        super(view);
        rowLayout = view.findViewById(R.id.routfilter);
        checkBox = view.findViewById(R.id.checkbox);
        label = view.findViewById(R.id.textview);
        // The checkbox cannot take taps itself, so every tap reaches the row listener, which reads
        // the checkbox state to decide whether to add or remove. If the box toggled itself first,
        // that state would already be flipped and the stored selection would drift from what is
        // shown.
        this.checkBox.setClickable(false);
      }

      public static RelativeLayout getRowLayout(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.rowLayout;
      }

      public static CheckBox getCheckBox(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.checkBox;
      }

      public static TextView getLabel(FilterOptionHolder filterOptionHolder) {
        return filterOptionHolder.label;
      }
    }
  }

  // Multi-select adapter whose checked rows are kept in the static filter maps.
  public class FilterCheckAdapter extends RecyclerView.Adapter<FilterCheckAdapter.FilterCheckHolder> {
    public Activity acti2;
    public ArrayList<SearchResponseModel> itemList2;
    public String type;

    public FilterCheckAdapter(Activity acti, ArrayList<SearchResponseModel> list, String idk, String selectionType) {
      this.acti2 = acti;
      this.itemList2 = list;
      this.type = selectionType;
    }

    @Override
    public FilterCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FilterCheckHolder(
          LayoutInflater.from(acti2).inflate(R.layout.row_home_size_dialog_layout, null, false));
    }

    @Override
    public void onBindViewHolder(final FilterCheckHolder holder, int position) {
        SearchResponseModel item = itemList2.get(position);
        // An empty map means nothing is selected, so every row is shown unchecked.
        if (type.equals("Availibility")) {
          if (availabilityDraft.size() > 0) {
            if (availabilityDraft.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }
          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);
          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Checked means remove the id; unchecked means store the id with its title for later
              // display.
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                availabilityDraft.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                availabilityDraft.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if (type.equals("MetalType")) {
          if (metalTypeDraft.size() > 0) {
            if (metalTypeDraft.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }
          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);
          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                metalTypeDraft.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                metalTypeDraft.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if(type.equals("MetalKT")) {
          if (materialOptions.size() > 0) {
            if (materialOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                materialOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                materialOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }
        else if(type.equals("Seller")) {
          if (ageOptions.size() > 0) {
            if (ageOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                ageOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                ageOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }else if(type.equals("Type")) {
          if (conditionOptions.size() > 0) {
            if (conditionOptions.containsKey(item.getParameterValueId())) {
              FilterCheckHolder.getCheckBox(holder).setChecked(true);
            } else {
              FilterCheckHolder.getCheckBox(holder).setChecked(false);
            }

          } else {
            FilterCheckHolder.getCheckBox(holder).setChecked(false);

          }
          FilterCheckHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (FilterCheckHolder.getCheckBox(holder).isChecked()) {

                conditionOptions.remove(item.getParameterValueId());
                FilterCheckHolder.getCheckBox(holder).setChecked(false);
              } else {

                conditionOptions.put(item.getParameterValueId(), item.getParameterValueTitle());
                FilterCheckHolder.getCheckBox(holder).setChecked(true);
              }
            }
          });

        }



      // A null or blank title leaves the label's current text unchanged.
      if (item.getParameterValueTitle() != null && item.getParameterValueTitle().trim().length() > 0) {
        FilterCheckHolder.getLabel(holder).setText(item.getParameterValueTitle());
      }
    }

    @Override
    public int getItemCount() {
      return this.itemList2.size();
    }

    public class FilterCheckHolder extends RecyclerView.ViewHolder {
      public RelativeLayout rowLayout;
      public CheckBox checkBox;
      public TextView label;

      public FilterCheckHolder(View view) {
        super(view);
        rowLayout = view.findViewById(R.id.routfilter);
        checkBox = view.findViewById(R.id.checkbox);
        label = view.findViewById(R.id.textview);
        // The checkbox cannot take taps, so the row listener alone toggles it; its checked state
        // is what decides between removing from and adding to the static map.
        this.checkBox.setClickable(false);
      }

      public static RelativeLayout getRowLayout(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.rowLayout;
      }

      public static CheckBox getCheckBox(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.checkBox;
      }

      public static TextView getLabel(FilterCheckHolder filterOptionHolder) {
        return filterOptionHolder.label;
      }
    }
  }
}
