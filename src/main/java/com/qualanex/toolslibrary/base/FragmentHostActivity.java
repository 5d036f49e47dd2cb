package com.qualanex.toolslibrary.base;

import androidx.fragment.app.Fragment;

import com.qualanex.chetuotuo.driver.R;

/**
 * Plain screen that shows one fragment, named by class in the extra {@link #EXTRA_FRAGMENT_CLASS}.
 * The fragment brings its own title, so this screen sets none.
 */
public class FragmentHostActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "fragment_class";

    @Override
    protected int getLayoutId() {
        return R.layout.tl_activity_fragment_host;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.tl_fragment_container) == null) {
            String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tl_fragment_container, fragment)
                    .commit();
        }
    }
}
