/*
 * Supplies one HighlightPostFragment per post to a view pager and builds each page from the post
 * at its position. It also keeps a record, indexed by position, of the pages currently
 * instantiated, so callers can reach a live page.
 */
package hk.gov.elvador.app.presentation.home.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.home.view.HighlightPostFragment;

import java.util.List;

public class HighlightStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the page count follows this list's current size.
     */
    private List<HighlightPostModel> posts;
    private SparseArray<HighlightPostFragment> registeredFragments;

    public HighlightStatePagerAdapter(FragmentManager fm, List<HighlightPostModel> posts) {
        super(fm);
        this.posts = posts;
        this.registeredFragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        return HighlightPostFragment.newInstance(posts.get(position));
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HighlightPostFragment fragment = (HighlightPostFragment) super.instantiateItem(container, position);
        // Recorded on every instantiation, whether the page was newly created or restored from
        // saved state.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for any position whose page is not currently instantiated.
     */
    public HighlightPostFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
