/*
 * Hosts a ViewPager of three fragment pages and ties a TabLayout to it, so the tab labels come
 * from the adapter's page titles and choosing a tab switches the page.
 */
package mx.gob.fennebex.sej.profesional;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import mx.gob.fennebex.sej.profesional.fragments.Basica;
import mx.gob.fennebex.sej.profesional.fragments.Media;
import mx.gob.fennebex.sej.profesional.fragments.User;

/**
 * Launcher: one tab each for Basica, Media and User.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are string resource ids for the tab labels, and getCount uses the array's length, so
     * the order must match the positions handled in getItem.
     */
    static final int[] TITLES = {R.string.tab_basica, R.string.tab_media, R.string.tab_user};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives Basica, 1 gives Media and any other position the User page;
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for that position yet.
                return position == 0 ? new Basica() : position == 1 ? new Media() : User.newInstance(null, null);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
