package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.LetterBar;
import com.pririnor.nuonuo.model.beans.CityBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表: one row per city name, ordered by the initial of the name (A to Z, then #). A tap
 * passes the city name to the listener.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder>
        implements SectionedRecyclerAdapter.SectionTitles {
    // First GB2312 code of each pinyin initial below, and the code after the last level-1 hanzi.
    // GB2312 orders its level-1 hanzi by pinyin, and no syllable starts with I, U or V.
    private static final int[] GB2312_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2,
            0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB2312_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private Context context;
    private List<CityBean> cities;
    private List<String> letters = new ArrayList<>();
    private OnCityItemClickListener onCityItemClickListener;

    public interface OnCityItemClickListener {
        void onCityItemClick(String city);
    }

    /**
     * Sorts cities in place by initial, keeping the given order within an initial.
     */
    public CityAdapter(Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
        final List<String> order = Arrays.asList(LetterBar.LETTERS);
        Collections.sort(cities, (a, b) -> order.indexOf(initialOf(a.getCity())) - order.indexOf(initialOf(b.getCity())));
        for (CityBean city : cities) {
            letters.add(initialOf(city.getCity()));
        }
    }

    /**
     * The upper-case initial of a Latin name or the pinyin initial of a common (GB2312 level-1)
     * hanzi; "#" for anything else. A hanzi with two readings gets the one GB2312 files it under,
     * e.g. 重 gives Z.
     */
    static String initialOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        byte[] bytes = name.substring(0, 1).getBytes(Charset.forName("GB2312"));
        int code = bytes.length == 2 ? (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF) : 0;
        for (int i = GB2312_INITIALS.length() - 1; i >= 0; i--) {
            if (code >= GB2312_STARTS[i] && code < GB2312_STARTS[i + 1]) {
                return String.valueOf(GB2312_INITIALS.charAt(i));
            }
        }
        return "#";
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    @Override
    public String getSectionTitle(int position) {
        return letters.get(position);
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.custom_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        String city = cities.get(position).getCity();
        holder.textCityName.setText(city);
        // Set per bind: inside SectionedRecyclerAdapter the holder's adapter position counts the
        // section rows too.
        holder.itemView.setOnClickListener(v -> {
            if (onCityItemClickListener != null) {
                onCityItemClickListener.onCityItemClick(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView textCityName;

        CityHolder(View itemView) {
            super(itemView);
            textCityName = itemView.findViewById(R.id.textCityName);
        }
    }
}
