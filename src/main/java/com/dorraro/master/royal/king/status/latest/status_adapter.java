/*
 * Pages the reader's texts for a ViewPager. Each page is status_item inflated, filled with
 * title[position] and the data_status entry at position, then added to the container. That view is
 * itself the key the pager hands back to destroyItem and isViewFromObject.
 */
package com.dorraro.master.royal.king.status.latest;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Pages of App_readsttus: one a text, showing its title and the text.
 */
public class status_adapter extends PagerAdapter {

    Context context;
    String[] title;
    ArrayList<String> data_status;

    public status_adapter(Context context, String[] title, ArrayList<String> data_status) {
        this.context = context;
        this.title = title;
        this.data_status = data_status;
    }

    @Override
    public int getCount() {
        // The count follows data_status, so title needs at least as many entries or
        // instantiateItem throws ArrayIndexOutOfBoundsException.
        return data_status.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached, since the adapter adds the page to the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.status_item, container, false);
        ((TextView) page.findViewById(R.id.txt_title)).setText(title[position]);
        ((TextView) page.findViewById(R.id.txt_status)).setText(data_status.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
