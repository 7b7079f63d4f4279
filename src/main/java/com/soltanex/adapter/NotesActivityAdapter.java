/*
 * Shows saved notes from a database cursor. newView inflates a rowlayout row, and CursorAdapter
 * then calls bindView to fill it from the cursor's current row. Each row shows the note text from
 * column3 and, below it, a date line formatted from the status column.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class NotesActivityAdapter extends CursorAdapter{
    private final LayoutInflater mInflater;

    public NotesActivityAdapter(Context context, Cursor c, int flags) {
        super(context, c);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mCursor=c;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            TextView data = (TextView) view.findViewById(R.id.txttamil);
            // Sized from the shared font setting; the date line below uses 5 sp less.
            data.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            data.setText(cursor.getString(cursor.getColumnIndex("column3")));
            TextView data1 = (TextView) view.findViewById(R.id.txttamil1);
            TextView data2 = (TextView) view.findViewById(R.id.txtenglish);
            data1.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize - 5);
            data1.setVisibility(View.VISIBLE);
            data2.setVisibility(View.GONE);
            // status holds a number stored as text, which is parsed to long and formatted by
            // MiddlewareInterface.getDateTime. A missing column or a non-numeric value throws, and
            // the empty catch leaves the date line as it was, possibly with a recycled row's text.
            data1.setText(MiddlewareInterface.getDateTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("status")))));
        }catch (Exception e){
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.rowlayout, parent, false);
    }
}
