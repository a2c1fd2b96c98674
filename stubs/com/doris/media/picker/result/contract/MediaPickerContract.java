// Stand-in for the Doris media picker's MediaPickerContract, over the system pick intent.
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;

/** Opens the system picker (ACTION_PICK) and turns its answer into a {@link MediaPickerResult}. */
public class MediaPickerContract
        extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        String type = input != null ? input.getMimeType() : "image/*";
        return new Intent(Intent.ACTION_PICK).setType(type);
    }

    /**
     * RESULT_OK with a data Uri counts as picked: file: Uris give their file path, others their
     * Uri string. Anything else is not picked.
     */
    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return new MediaPickerResult(null);
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
        return new MediaPickerResult(path != null ? path : uri.toString());
    }
}
