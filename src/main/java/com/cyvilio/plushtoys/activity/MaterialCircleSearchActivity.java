/*
 * Search screen for the material circle: each change of the text box asks the server for up to 50
 * keyword suggestions and shows them in place of the history panel, and clearing the box hides
 * them again and shows the stored history if there is any. A tapped history chip, a tapped
 * suggestion or the keyboard's search action all go through search, which appends the key to the
 * history saved through SPUtils, reloads the chips newest first without duplicates, and opens
 * MaterialCircleSearchResultActivity with the key. mSearchKey is shared by the text watcher, the
 * request and its callback, so a reply for text that has since changed is ignored. Scrolling
 * either list hides the keyboard.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.MaterialCircleSearchAdapter;
import com.cyvilio.plushtoys.adapter.SearchHistoryAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.SearchBean;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.SPUtils;
import com.cyvilio.plushtoys.views.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description 资料圈搜索
 */
public class MaterialCircleSearchActivity extends BaseActivity {

    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_et_clear)
    ImageView ivEtClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.recycler_view_search)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;

    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * History as loaded from SPUtils plus keys appended by setHistoryData, in stored order and
     * with duplicates kept; this whole list is what gets saved back.
     */
    private List<String> mSearchHistoryDatas = new ArrayList<>();
    /**
     * The deduplicated, newest-first copy that the history adapter was built on, so it is cleared
     * and refilled in place and never replaced.
     */
    private List<String> mSearchHistoryShowDatas = new ArrayList<>();

    private MaterialCircleSearchAdapter mSearchAdapter;
    /**
     * Suggestion rows; the search adapter was built on this list, so the reply callback refills it
     * in place.
     */
    private List<SearchBean> mSearchDatas = new ArrayList<>();

    /**
     * Current non-empty text of the box, or "" when it is empty; the request callback compares its
     * captured key against this.
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_circle_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        etSearch.addTextChangedListener(etChangedListener);
        etSearch.setOnEditorActionListener(etListener);

        // With wrapping on, history keys flow left to right as chips and continue on a new row
        // when a row is full.
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左端
        mFlexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//交叉轴方向拉伸
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴的起点对齐

        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistoryShowDatas);
        mRecyclerViewHistory.setLayoutManager(mFlexboxLayoutManager);
        mRecyclerViewHistory.setAdapter(mSearchHistoryAdapter);

        mSearchAdapter = new MaterialCircleSearchAdapter(mSearchDatas);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewSearch.setAdapter(mSearchAdapter);

        // Focuses the box and opens the keyboard 300 ms after setup; the mContext check skips this
        // if it has been cleared by then.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etSearch, 0);
                    }
                }
            }
        }, 300);

        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                closeKeyboard();
            }
        });


        mRecyclerViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                closeKeyboard();
            }
        });

        // A chip searches with the deduplicated key shown at that position, not the raw stored
        // entry.
        mSearchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_title) {
                    //搜索
                    search(mSearchHistoryShowDatas.get(position));
                }
            }
        });

        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lay_all) {
                    //搜索
                    search(mSearchDatas.get(position).getName());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // getHistoryData notifies mSearchHistoryAdapter and reads mRecyclerViewSearch, so it needs
        // initView to have run first.
        getHistoryData();
    }


    /**
     * 监听输入框内容变化
     */
    TextWatcher etChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Every edit with text left sends a new request, so typing "ab" sends one for "a" and one
        // for "ab"; only the reply whose key still equals mSearchKey is shown.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                mRecyclerViewSearch.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                ivEtClear.setVisibility(View.VISIBLE);

                mSearchKey = s.toString();
                mSearchAdapter.setSearchKey(mSearchKey);

                getSearchKeywordList();

            } else {
                mRecyclerViewSearch.setVisibility(View.GONE);
                // With the box empty, the history panel is shown only when at least one stored key
                // exists.
                if (mSearchHistoryDatas.size() <= 0) {
                    mScrollView.setVisibility(View.GONE);
                } else {
                    mScrollView.setVisibility(View.VISIBLE);
                }
                ivEtClear.setVisibility(View.GONE);

                mSearchKey = "";
                mSearchAdapter.setSearchKey(mSearchKey);
                // Emptying the suggestions here means the list starts blank the next time text is
                // typed, until a reply for the new text arrives.
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 监听搜索内容
     */
    TextView.OnEditorActionListener etListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled and consumed (true) even when the box is empty;
            // every other action returns false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 先隐藏键盘
                closeKeyboard();

                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    mSearchAdapter.setSearchKey(mSearchKey);
                    // 搜索
                    search(etSearch.getText().toString());
                }
                return true;
            }
            return false;
        }
    };

    /**
     *获取数据
     */
    public void getSearchKeywordList() {

        // Captured so the callback can tell whether the text has changed since this request was
        // sent.
        final String key = mSearchKey;
        HttpParams params = new HttpParams();
        params.put("SearchKeyWord", key);
        // The server is asked for at most 50 suggestions; TimeStamp is the current time in
        // milliseconds.
        params.put("RecordCount", "50");
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("SearchKeyWordType", 1);
        params.put("SourceType", 1);

        OkGo.<BaseResult<List<SearchBean>>>post(Api.getUrlFilter("/server/Search/SearchKeyword"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<List<SearchBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<SearchBean>>> response) {
                        // Each successful reply for the current text replaces the whole suggestion
                        // list; a reply for an older text is dropped. A null data field leaves the
                        // previous suggestions on screen.
                        if (TextUtils.equals(key, mSearchKey) && response.body().getData() != null) {
                            mSearchDatas.clear();
                            mSearchDatas.addAll(response.body().getData());
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 设置搜索历史
     */
    public void setHistoryData(String key) {
        // The key is appended at the end even if already present, so storage keeps the newest
        // search last and may hold repeats.
        mSearchHistoryDatas.add(key);
        SPUtils.updataMaterialCircleSearchHistory(mContext, mSearchHistoryDatas);
    }

    /**
     * 获取搜索历史
     */
    public void getHistoryData() {
        // Both lists are cleared first so reloading never doubles entries; mSearchHistoryDatas
        // copies the stored order before listHandle reorders listData in place, e.g. stored [a, b,
        // c, b] leaves it [a, b, c, b] and the chips [b, c, a].
        mSearchHistoryDatas.clear();
        mSearchHistoryShowDatas.clear();

        List<String> listData = SPUtils.getMaterialCircleSearchHistory(mContext);
        mSearchHistoryDatas.addAll(listData);
        mSearchHistoryShowDatas.addAll(listHandle(listData));
        mSearchHistoryAdapter.notifyDataSetChanged();
        // The panel is hidden when there is no history or while suggestions are showing, and shown
        // otherwise.
        if (mSearchHistoryDatas.size() <= 0) {
            mScrollView.setVisibility(View.GONE);
        } else if (mRecyclerViewSearch.getVisibility() == View.VISIBLE) {
            mScrollView.setVisibility(View.GONE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索
     */
    public void search(String key) {
        // History is saved and reloaded before the result screen opens, so the new key is already
        // among the chips when the user comes back.
        setHistoryData(key);
        getHistoryData();

        startActivity(new Intent(mContext, MaterialCircleSearchResultActivity.class)
                .putExtra("key", key));
    }

    /**
     * 隐藏输入法键盘
     */
    public void closeKeyboard() {
        // 隐藏键盘
        InputMethodManager manager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is only asked for while the input method is active.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 搜索历史去重并倒序
     */
    public static List<String> listHandle(List<String> list) {
        // Changes and returns the given list itself: newest first, each key once, so
        // [a, b, a, c] becomes [c, a, b].
        Collections.reverse(list);
        // A LinkedHashSet keeps the first occurrence of each key in insertion order, which after
        // the reverse is the newest one.
        Set set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @OnClick({R.id.tv_cancel, R.id.iv_et_clear, R.id.iv_clear})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.iv_et_clear://清除编辑框内容
                // Setting empty text runs the watcher's empty branch, which hides the suggestions
                // and this clear icon.
                etSearch.setText("");

                break;

            case R.id.iv_clear://清除搜索历史
                // History is cleared in memory, in the chip adapter and in SPUtils storage, and
                // the panel is hidden since nothing is left to show.
                mSearchHistoryDatas.clear();
                mSearchHistoryShowDatas.clear();
                mSearchHistoryAdapter.getData().clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                SPUtils.cleanMaterialCircleSearchHistory(mContext);
                mScrollView.setVisibility(View.GONE);
                break;
        }
    }
}
