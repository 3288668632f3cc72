/*
 * Checks that binding a platform changes its status in the social list. The list is read once
 * before binding, where facebook comes first with status 0, and again after uploadSocialProfile,
 * where it must be 1. next returns a raw List, hence the unchecked cast.
 */
package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.SocialItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SocialPresenterTest {
    private static final String MOBILE = "081355556666";

    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    @Test
    @SuppressWarnings("unchecked")
    public void bindingAPlatformShowsInTheList() {
        backend.signIn(MOBILE);
        SocialPresenter social = new SocialPresenter(backend.context);
        social.attachView(view);
        social.getSocialList();
        List<SocialItemModel> before = next(view, List.class);
        assertEquals("facebook", before.get(0).getType());
        assertEquals(0, before.get(0).getStatus());

        // The server records the binding under the type "facebook". The list marks a platform 1
        // when the user has any binding for its type.
        social.uploadSocialProfile("fb-token", "facebook");
        next(view, ApiResponse.class);
        social.getSocialList();
        assertEquals(1, ((List<SocialItemModel>) next(view, List.class)).get(0).getStatus());
    }
}
