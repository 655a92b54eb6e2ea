/*
 * Search filter panel shown as a fixed three-row list: a header with a reset button at position 0,
 * a vegetarian checkbox at 1 and a calorie slider at 2. User changes are kept in adapter state
 * (selectedFilters, calories and the selected flag of vegAllergen). They are passed out through
 * the constructor's callbacks, any of which may be null. onBindViewHolder writes that state back
 * into recycled rows, so a row rebuilt after scrolling shows the last choice.
 */
package com.brisavio.caraandroidcore.ui.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Allergen;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

import java.util.ArrayList;

final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Allergen> filterList;
    /**
     * Allergens currently checked, in the order they were checked; the whole list is sent to the
     * filter callback and summarized by FilterOptionsHeaderHolderView.
     */
    private final ArrayList<Allergen> selectedFilters = new ArrayList<>();
    private final CaraCallback<ArrayList<Allergen>> filterCaraCallback;
    private final CaraCallback<Integer> calorieCaraCallback;
    private final CaraCallback<Boolean> vegCaraCallback;
    private final CaraCallback<Boolean> resetCaraCallback;
    private final Activity context;
    /**
     * Built from the veg_only string with a null second argument. The vegetarian row binds to this
     * one object, so its selected flag holds the stored vegetarian choice.
     */
    private final Allergen vegAllergen;
    /**
     * Last slider value; starts at 0, is set by the slider listener and is reset to 0 by the
     * header's reset button.
     */
    private int calories;

    FilterAdapter(Activity context, ArrayList<Allergen> filterList, CaraCallback<Integer> calorieCaraCallback, CaraCallback<ArrayList<Allergen>> filterCaraCallback, CaraCallback<Boolean> vegCaraCallback, CaraCallback<Boolean> resetCaraCallback){
        this.filterList = filterList;
        this.context = context;
        this.calorieCaraCallback = calorieCaraCallback;
        this.filterCaraCallback = filterCaraCallback;
        this.vegCaraCallback = vegCaraCallback;
        this.resetCaraCallback = resetCaraCallback;

        vegAllergen = new Allergen(context.getResources().getString(R.string.veg_only), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types match getItemViewType: 0 is the header, 1 the vegetarian checkbox and 2 the
        // calorie slider; any other type throws.
        if (viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header_item, parent, false);
            return new FilterHeaderHolderView(v);
        } else if (viewType == 2){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_calorie_item, parent, false);
            return new CaloriesHolderView(v);
        } else if (viewType == 1){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_item, parent, false);
            return new VegetarianHolderView(v);
        } else {
            throw new RuntimeException("Invalid type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CaloriesHolderView){
            CaloriesHolderView caloriesHolderView = (CaloriesHolderView) holder;
            // Each bind sets the slider to the last chosen value. If the value changes, the listener
            // fires and sends that value to the calorie callback.
            caloriesHolderView.calorieSeeker.setProgress(calories);
        } else if (holder instanceof FilterOptionsHeaderHolderView){
            FilterOptionsHeaderHolderView headerHolderView = (FilterOptionsHeaderHolderView) holder;
            headerHolderView.updateUI();
        } else if (holder instanceof FilterHolderView){
            FilterHolderView filterHolderView = (FilterHolderView)holder;
            Allergen allergen = position == 1 ? vegAllergen : filterList.get(position - 3);
            filterHolderView.updateUI(allergen, position == getItemCount()-1);
        } else if (holder instanceof VegetarianHolderView) {
            VegetarianHolderView filterHolderView = (VegetarianHolderView)holder;
            // With three rows, position 1 is never the last, so the vegetarian row always keeps
            // its bottom line.
            filterHolderView.updateUI(vegAllergen, position == getItemCount()-1);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three; filterList adds no rows.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position above 1 maps to type 2, the calorie slider; with three rows that is only
        // position 2.
        if (position == 0){
            return 0;
        }else if (position == 1){
            return 1;
        }else {
            return 2;
        }
    }

    private class CaloriesHolderView extends RecyclerView.ViewHolder{

        SeekBar calorieSeeker;
        RubikLightTextView calorieCount;

        CaloriesHolderView(View itemView) {
            super(itemView);


            calorieSeeker = (SeekBar) itemView.findViewById(R.id.calorie_seeker);
            calorieCount = (RubikLightTextView) itemView.findViewById(R.id.calories_count);

            // The slider runs from 0 to 2000 calories.
            calorieSeeker.setMax(2000);
            calorieSeeker.setProgress(0);
            calorieSeeker.incrementProgressBy(250);

            // Everything above runs before the listener is attached, so building the row fires no
            // callback; the label starts at 0.
            updateCalories(0);

            calorieSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    calories = progress;
                    updateCalories(progress);
                    if (calorieCaraCallback != null){
                        calorieCaraCallback.callback(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        /**
         * Fills the calorie format string with the raw progress; for example, a progress of 750
         * puts 750 in place of the placeholder.
         */
        private void updateCalories(int progress){
            String calorieFormat = context.getResources().getString(R.string.format_calories_postfix);
            String currentFormat = String.format(calorieFormat, progress);
            calorieCount.setText(currentFormat);
        }
    }

    private class FilterHolderView extends RecyclerView.ViewHolder{

        CheckBox filterCheckbox;
        RubikLightTextView filterName;
        View bottomLine;
        boolean filter;

        protected FilterHolderView(){
            super(null);
        }

        /**
         * Checking adds the allergen to selectedFilters and unchecking removes it, then the whole
         * list goes to the filter callback. The allergen's own selected flag is kept in step.
         */
        private void updateUI(Allergen allergen, boolean isLast){
            filterName.setText(allergen.getName());
            if (isLast){
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (allergen.isSelected()){
                filterCheckbox.setChecked(true);
            } else {
                filterCheckbox.setChecked(false);
            }
            filterCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    filter = isChecked;
                    allergen.setSelected(isChecked);
                    if (isChecked){
                        selectedFilters.add(allergen);
                    } else {
                        selectedFilters.remove(allergen);
                    }
                    if (filterCaraCallback != null){
                        filterCaraCallback.callback(selectedFilters);
                    }
                }
            });
        }
    }

    private class VegetarianHolderView extends RecyclerView.ViewHolder{

        CheckBox filterCheckbox;
        RubikLightTextView filterName;
        View bottomLine;
        boolean filter;

        VegetarianHolderView(View holderView){
            super(holderView);
            filterCheckbox = (CheckBox) holderView.findViewById(R.id.filter_option);
            filterName= (RubikLightTextView) holderView.findViewById(R.id.filter_name);
            bottomLine = holderView.findViewById(R.id.bottom_line);
        }

        /**
         * The checkbox is set from the allergen before this bind's listener replaces the old one.
         * If the state differs, the change is seen by the listener left from the previous bind.
         */
        private void updateUI(final Allergen allergen, boolean isLast){
            filterName.setText(allergen.getName());
            if (isLast){
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (allergen.isSelected()){
                filterCheckbox.setChecked(true);
            } else {
                filterCheckbox.setChecked(false);
            }
            filterCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    filter = isChecked;
                    allergen.setSelected(isChecked);
                    // Only an allergen named with the veg_only text updates vegAllergen and calls
                    // the vegetarian callback; vegAllergen itself is built from that same text.
                    if (allergen.getName().equals(context.getResources().getString(R.string.veg_only))){
                        vegAllergen.setSelected(isChecked);
                        if (vegCaraCallback != null){
                            vegCaraCallback.callback(isChecked);
                        }
                    }
                }
            });
        }
    }

    private class FilterHeaderHolderView extends RecyclerView.ViewHolder{
        RubikLightTextView resetButton;

        FilterHeaderHolderView(View holderView){
            super(holderView);

            VeneerCleanRegularTextView title = (VeneerCleanRegularTextView) holderView.findViewById(R.id.title);
            resetButton = (RubikLightTextView) holderView.findViewById(R.id.reset_button);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears only the list and the stored calories. The vegetarian flag, the
                    // allergens' selected flags and the shown rows stay as they are until the
                    // reset callback or a rebind acts on them.
                    selectedFilters.clear();
                    calories = 0;
                    if (resetCaraCallback != null){
                        resetCaraCallback.callback(true);
                    }
                }
            });
        }
    }

    private class FilterOptionsHeaderHolderView extends RecyclerView.ViewHolder{

        RubikLightTextView optionsLabel;

        protected FilterOptionsHeaderHolderView(){
            super(null);
        }

        /**
         * Shows at most two names, each followed by a comma and a space, then a count of the rest.
         * [A, B, C, D] gives "A, B,  +2", [A] gives "A, ", and an empty list clears the text.
         */
        public void updateUI(){
            if (selectedFilters.size() > 0){
                StringBuilder builder = new StringBuilder();
                int counter = 0;
                for (Allergen allergen: selectedFilters){
                    builder.append(allergen.getName());
                    builder.append(", ");
                    counter++;
                    if (counter == 2){
                        break;
                    }
                }
                if (selectedFilters.size() > 2){
                    builder.append(" +");
                    builder.append(selectedFilters.size() - 2);
                }
                optionsLabel.setText(builder.toString());
            } else {
                optionsLabel.setText("");
            }
        }
    }

}
