/*
 * Checks that the extras on the launching intent become the presenter's perPageData and drive the
 * grade screen's text.
 */
package com.quaviren.mvp.base;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.client.detail.asset.grade.AssetGradeDescriptionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    @Test
    public void perPageDataComesFromLaunchingIntentExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetGradeDescriptionActivity.class)
                .putExtra("title", "Grade A").putExtra("stars", "4").putExtra("discount", "20");
        BaseActivity<?, ?> a = Robolectric.buildActivity(AssetGradeDescriptionActivity.class, intent).setup().get();
        // The title extra reaches perPageData under the same key with the same value.
        assertEquals("Grade A", a.mPresenter.perPageData.get("title"));
        // Exactly the three extras: none added and none dropped.
        assertEquals(3, a.mPresenter.perPageData.size());
        assertEquals("Grade A", ((TextView) a.findViewById(R.id.tv_grade_name)).getText().toString());
        // The discount extra "20" is shown with a percent sign as "20%".
        assertEquals("20%", ((TextView) a.findViewById(R.id.tv_grade_percent)).getText().toString());
    }
}
