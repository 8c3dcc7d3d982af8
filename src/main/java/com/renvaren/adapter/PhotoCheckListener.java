package com.renvaren.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

/**
 * Keeps a photo grid's shared selection count and each item's selected flag in step with the check
 * boxes, allowing at most three selections. The box's tag holds the overlay image shown on
 * selected photos.
 */
class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PhotoGridAdapter owner;
    final int position;

    PhotoCheckListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LogUtil.log(String.valueOf(isChecked) + "-------" + owner.selectedCount);
        ImageView imageView = (ImageView) (compoundButton.getTag());
        if (isChecked) {
            if (owner.selectedCount >= 3) {
                CustomToast.showText("不能超过三张照片");
                // Unchecking re-enters this method with isChecked false, which lowers the count,
                // hides the overlay and clears the item's flag; the next line then restores the
                // count, so 3 becomes 2 and then 3 again.
                compoundButton.setChecked(false);
                owner.selectedCount = 3;
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            owner.selectedCount++;

        } else {
            owner.selectedCount--;
            imageView.setVisibility(View.GONE);
        }
        // This is reached only for accepted changes, so the item's flag matches the box.
        owner.items.get(position).setSelect(isChecked);
    }
}
