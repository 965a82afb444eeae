package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnor.nuonuo.custom.LetterBar;

/**
 * Wraps a list adapter and puts a section row before each run of its rows with the same section
 * title, e.g. "B" before the first city starting with B. The base adapter's rows must already be
 * grouped by title.
 */
public class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 0;

    private Context context;
    private int sectionLayout;
    private int sectionTextId;
    private RecyclerView.Adapter baseAdapter;
    // key: position of the section row in this adapter, value: its title
    private SparseArray<String> sections = new SparseArray<>();

    /**
     * Implemented by the wrapped adapter.
     */
    public interface SectionTitles {
        String getSectionTitle(int position);
    }

    /**
     * baseAdapter must implement SectionTitles. sectionTextId is the TextView in sectionLayout
     * that shows the title.
     */
    public SectionedRecyclerAdapter(Context context, int sectionLayout, int sectionTextId,
                                    RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionLayout = sectionLayout;
        this.sectionTextId = sectionTextId;
        this.baseAdapter = baseAdapter;
        findSections();
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                findSections();
                notifyDataSetChanged();
            }
        });
    }

    private void findSections() {
        sections.clear();
        String last = null;
        for (int i = 0; i < baseAdapter.getItemCount(); i++) {
            String title = ((SectionTitles) baseAdapter).getSectionTitle(i);
            if (!title.equals(last)) {
                sections.put(i + sections.size(), title);
                last = title;
            }
        }
    }

    /**
     * The position of the section row for LetterBar.LETTERS[letterIndex], or null when no row has
     * that title.
     */
    public Integer getSectionPosition(int letterIndex) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).equals(LetterBar.LETTERS[letterIndex])) {
                return sections.keyAt(i);
            }
        }
        return null;
    }

    private boolean isSection(int position) {
        return sections.get(position) != null;
    }

    private int toBasePosition(int position) {
        int before = 0;
        while (before < sections.size() && sections.keyAt(before) < position) {
            before++;
        }
        return position - before;
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter's types are moved up by one to keep 0 for the section rows.
        return isSection(position) ? TYPE_SECTION : baseAdapter.getItemViewType(toBasePosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            View view = LayoutInflater.from(context).inflate(sectionLayout, parent, false);
            return new SectionHolder(view, (TextView) view.findViewById(sectionTextId));
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).textSection.setText(sections.get(position));
        } else {
            baseAdapter.onBindViewHolder(holder, toBasePosition(position));
        }
    }

    @Override
    public int getItemCount() {
        return baseAdapter.getItemCount() + sections.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView textSection;

        SectionHolder(View itemView, TextView textSection) {
            super(itemView);
            this.textSection = textSection;
        }
    }
}
