/*
 * Binds every list model to one shared row layout; the row type chooses the text, style and
 * background, not separate view types. Translation rows show both source and target and are the
 * only clickable rows. Header, headword and meaning rows show their text alone. updateData
 * replaces the whole list and redraws every row.
 */
package com.branorix.vocabulary.importVocabulary;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;

import java.util.ArrayList;

/**
 * Shows the import rows; a tap on a translation row hands a copy of its Translation to the
 * listener, which may turn it round, the other rows only label the translations below them.
 */
public class ImportVocabularyRecycleAdapter extends RecyclerView.Adapter<ImportVocabularyRecycleAdapter.RowViewHolder> {

    public interface TranslationOnClickListener {
        void onClick(Translation translation);
    }

    /**
     * Not final because updateData swaps in a new list. The adapter keeps the reference it is
     * given instead of copying it.
     */
    private ArrayList<ImportVocabularyListItemModel> items;
    private final TranslationOnClickListener listener;

    public ImportVocabularyRecycleAdapter(ArrayList<ImportVocabularyListItemModel> items,
                                          TranslationOnClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void updateData(ArrayList<ImportVocabularyListItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.import_vocabulary_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        ImportVocabularyListItemModel item = items.get(position);
        // Rows are recycled across types, so every bind sets the text, visibility, style,
        // background and click handling again.
        boolean isTranslation = item.getType() == ImportVocabularyListItemModel.Type.TRANSLATION;
        holder.source.setText(isTranslation ? item.getTranslation().getSource() : item.getText());
        holder.target.setText(isTranslation ? item.getTranslation().getTarget() : "");
        holder.target.setVisibility(isTranslation ? View.VISIBLE : View.GONE);
        // Headwords are bold, meaning headers italic and all other rows normal. The null family
        // keeps the default font with that style.
        holder.source.setTypeface(null, item.getType() == ImportVocabularyListItemModel.Type.ROM
                ? Typeface.BOLD
                : item.getType() == ImportVocabularyListItemModel.Type.ARAB ? Typeface.ITALIC : Typeface.NORMAL);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.getType() == ImportVocabularyListItemModel.Type.DIRECTION_HEADER
                        ? R.color.selected_vocabulary_background : R.color.white));
        if (isTranslation) {
            // The listener gets a copy, so changing its source, target or language leaves the item
            // shown in this row as it was.
            holder.itemView.setOnClickListener(view -> listener.onClick(item.getTranslation().copy()));
        } else {
            // setOnClickListener makes a view clickable even when it is given null, so
            // clickability is switched off afterwards for recycled non-translation rows.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView source;
        final TextView target;

        RowViewHolder(View view) {
            super(view);
            source = view.findViewById(R.id.tvImportSource);
            target = view.findViewById(R.id.tvImportTarget);
        }
    }
}
