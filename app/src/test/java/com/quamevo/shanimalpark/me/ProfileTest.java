/*
 * Opens the profile screen from the signed-in me tab's header and checks that edits reach the
 * backend's user row only after the save button is pressed. One test filters typed input and picks
 * a birthday from the date dialog. It gets sex and address back from child screens through
 * forResult. The other runs under native graphics: it picks a gallery photo and waits for the
 * cropped image to upload. It then compares the uploaded bytes with the cropped cache file and
 * saves the profile with the image's URL.
 */
package com.quamevo.shanimalpark.me;

import static com.quamevo.shanimalpark.TestSupport.row;
import static com.quamevo.shanimalpark.TestSupport.text;
import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static com.quamevo.shanimalpark.me.MeScreens.clickInto;
import static com.quamevo.shanimalpark.me.MeScreens.find;
import static com.quamevo.shanimalpark.me.MeScreens.forResult;
import static com.quamevo.shanimalpark.me.MeScreens.idle;
import static com.quamevo.shanimalpark.me.MeScreens.openMeTab;
import static com.quamevo.shanimalpark.me.MeScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The profile from the me tab's header: fields, birthday, sex, address, saving; the avatar uploaded to the bucket. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Test
    public void profileTakesBirthdaySexAndAddressAndSavesThem() throws Exception {
        TestSupport.server();
        MyInformationActivity info = openProfile();
        assertEquals("张游客", text(info, R.id.my_name));
        assertEquals("13800138000", text(info, R.id.my_phone));
        assertEquals("男", text(info, R.id.my_sex));
        // typed one by one, the digit is taken out
        type(info, R.id.my_name, "");
        for (char typed : "李游7客".toCharArray()) {
            ((EditText) info.findViewById(R.id.my_name)).getText().append(typed);
        }
        assertEquals("李游客", text(info, R.id.my_name));

        info.findViewById(R.id.my_rl_birth).performClick();
        // The date dialog's confirm button is found by its label and pressed without changing the
        // date. The birthday therefore becomes today's date in yyyy-MM-dd form.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(info, R.id.my_birthday));

        // forResult opens the child screen from the given row, runs the lambda on it and returns
        // its result to the profile. Choosing female shows the female label and is saved as sex 1.
        forResult(info, R.id.my_rl_sex, Sex_Activity.class, sex -> sex.findViewById(R.id.sex_female).performClick());
        assertEquals("女", text(info, R.id.my_sex));

        forResult(info, R.id.my_rl_address, AddressActivity.class, address -> {
            WheelView province = address.findViewById(R.id.wv_address_province);
            // The wheels fill asynchronously. Setting an item before the province adapter exists
            // would select nothing.
            waitUntil(() -> province.getViewAdapter() != null);
            // Index 1 on the province and city wheels yields the province, city and district,
            // joined by dashes, that are asserted below.
            province.setCurrentItem(1);
            ((WheelView) address.findViewById(R.id.wv_address_city)).setCurrentItem(1);
            address.findViewById(R.id.btn_myinfo_sure).performClick();
        });
        assertEquals("江苏省-苏州市-虎丘区", text(info, R.id.my_address));

        idle();
        info.findViewById(R.id.tv_right).performClick();
        waitUntil(info::isFinishing);
        JsonObject user = row("users", "userId", "1");
        assertEquals("李游客", user.get("realName").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals(today, user.get("birthdayer").getAsString());
        // The address is saved as separate city and area fields, not as the dashed text shown.
        assertEquals("苏州市", user.get("cityname").getAsString());
        assertEquals("虎丘区", user.get("areaname").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedUploadedToTheBucketAndSavedWithTheProfile() throws Exception {
        TestSupport.server();
        MyInformationActivity info = openProfile();
        // A gallery photo is arranged first so the picker's grid has an item at position 0 to
        // click.
        MeDevice.galleryPhoto(info);

        forResult(info, R.id.my_rl_img, ImageGridActivity.class,
                grid -> find(grid.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0));
        // The uploaded image's address is cached under imgurl. Polling until it starts with http
        // waits out the crop and the upload.
        waitUntil(() -> Util.getDataOut(info, "imgurl").startsWith("http"));
        String url = Util.getDataOut(info, "imgurl");
        // The uploaded file takes the cropped file's name, the URL's last path segment, under
        // cacheDir/cropTemp. That lets the two be compared byte for byte.
        File cropped = new File(info.getCacheDir(), "cropTemp/" + url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), MeDevice.read(url));

        idle();
        info.findViewById(R.id.tv_right).performClick();
        waitUntil(info::isFinishing);
        assertEquals(url, row("users", "userId", "1").get("imgUrl").getAsString());
    }

    /**
     * Waits until the tab has cached the mobile, showing the signed-in profile has loaded, before
     * opening the profile from the header's avatar.
     */
    private static MyInformationActivity openProfile() throws Exception {
        TestSupport.signIn();
        MeFragment me = openMeTab();
        waitUntil(() -> Util.getDataOut(me.getActivity(), "mobile") != null);
        return clickInto(me.getActivity(), me.getView().findViewById(R.id.id_my_user_icon), MyInformationActivity.class);
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text.
     * It clicks every match, not just the first, and does nothing when none match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
