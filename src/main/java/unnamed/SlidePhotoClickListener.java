/*
 * Handles the slideshow's buttons, each acting on the page ViewPager2 shows at the time of the
 * click. Kind 0 finishes the activity, 1 asks the adapter to rotate that page, and any other kind
 * looks the photo's file path up in MediaStore and offers its content URI to a share chooser.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import solmenia.app.tvremote.ui.activity.slidephoto.SlidePhotoActivity;

/** The slideshow's buttons: 0 closes it, 1 turns the current photo a quarter, 2 shares it. */
public final class SlidePhotoClickListener implements View.OnClickListener {
    public final SlidePhotoActivity activity;
    public final int kind;

    public SlidePhotoClickListener(SlidePhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read once before branching, so rotate and share act on the same page; the media list
        // index is taken to match the pager position.
        int current = activity.binding.viewPager.getCurrentItem();
        if (kind == 0) {
            activity.finish();
        } else if (kind == 1) {
            ((SlidePhotoAdapter) activity.binding.viewPager.getAdapter()).rotate(current);
        } else {
            // Shared by its MediaStore address, which other apps may be granted to read.
            String path = activity.getSlideShow().get_mediaList().get(current);
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor cursor = activity.getContentResolver().query(images, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
                // A null cursor, or a path MediaStore has no row for, ends the click without
                // sharing anything.
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(images, cursor.getLong(0)))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(send, null));
            }
        }
    }
}
