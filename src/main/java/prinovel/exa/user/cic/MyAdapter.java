/*
 * Adapts a live, ordered Realm collection of Cat records into list rows, each showing the record's
 * name and a delete icon. getItemId returns the record's id field, so both MainActivity's
 * row-click id and the delete icon's tag carry the database id rather than the position. Tapping
 * the icon passes that id to the DeleteListener registered through setCallback, which must be set
 * before any icon is tapped.
 */
package prinovel.exa.user.cic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

public class MyAdapter extends RealmBaseAdapter<Cat> implements ListAdapter {

    private DeleteListener mListener;
    private Context mContext;

    public void setCallback(DeleteListener listener) {
        mListener = listener;
    }

    public MyAdapter(OrderedRealmCollection<Cat> data) {
        super(data);
    }

    @Override
    public long getItemId(int pos) {
        // For example, the seeded "EUR/USD" record has id 2 whatever row it occupies.
        return getItem(pos).getId();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_row,parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.txtName);
            ImageView deleteImageView = convertView.findViewById(R.id.imageDelete);
            // 対象の項目削除関連処理
            deleteImageView.setTag(getItemId(pos));
            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the boxed Long from getItemId, which is unboxed to the
                    // listener's long.
                    mListener.delete((Long)v.getTag());
                }
            });
            holder.delete = deleteImageView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.delete.setTag(getItemId(pos));
        }
        // 対象の項目を対象レコードの名前に
        holder.name.setText(getItem(pos).getName());
        return convertView;

    }

    /**
     * Cached in convertView's tag so that recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView name;
        ImageView delete;
    }


    public interface DeleteListener {
        void delete(long id);
    }
}
