/* Shows one sleep plan: its title and its text. */
package com.garsatix.disorders.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eihjdix.iqnoyai.ugns.R;
import com.garsatix.disorders.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * The title and content extras set here are the ones initViews reads back. A null value simply
     * leaves the matching text view empty.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        // The bar title is fixed for every plan; only the two text views change with the extras.
        topbar.setTitle("睡眠方案");
        // The back button only finishes this screen.
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv)).setText(getIntent().getStringExtra("content"));
    }
}
