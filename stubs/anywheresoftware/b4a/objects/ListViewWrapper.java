// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// a list of single lines, drawn like its SingleLineLayout's Label, that raises NAME_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<String> items = new ArrayList<>();
    private final SingleLineLayout singleLine = new SingleLineLayout();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView line = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            TextView label = singleLine.Label.getObject();
            line.setText(items.get(position));
            line.setGravity(label.getGravity());
            line.setTypeface(label.getTypeface());
            line.setTextColor(label.getTextColors());
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.getTextSize());
            line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, singleLine.itemHeight));
            return line;
        }
    };

    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        private int itemHeight;

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        singleLine.Label.setObject(new TextView(getObject().getContext()));
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)));
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(String text) {
        items.add(text);
        adapter.notifyDataSetChanged();
    }

    public String GetItem(int position) {
        return items.get(position);
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }
}
