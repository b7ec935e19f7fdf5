/*
 * Bank selection list used by ActivityCardModify. Names from the card_type_name string array are
 * paired by index with the icons in cardIcons and shown in a vertical RecyclerView with a custom
 * divider. Tapping an entry finishes with RESULT_OK and the name under bank_card_type, which
 * ActivityCardModify writes into its bank-name field. Page statistics are recorded from onResume
 * to onPause.
 */
package com.selnotor.driver.module.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xg.core.base.activity.ActivityBase;
import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.CardTypeInfo;

import adapter.CardTypeAdapter;
import analytics.PageStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡类型页
 */

public class ActivityCardType extends ActivityBase {

    /**
     * Name i is given cardIcons[i]. The names array must therefore hold no more than these six
     * entries, and both must follow one order or icons and names will not match.
     */
    private int[] cardIcons = new int[]{
        R.mipmap.gongshang_icon,
        R.mipmap.nongye_icon,
        R.mipmap.zhongguo_icon,
        R.mipmap.jianshe_icon,
        R.mipmap.hangzhou_icon,
        R.mipmap.zhaoshang_icon
    };

    private RecyclerView recyclerView;

    private CardTypeAdapter adapter;

    /**
     * Filled once by initCardList and then handed to the adapter.
     */
    private List<CardTypeInfo> cardList = new ArrayList<CardTypeInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_type_layout;
    }

    @Override
    protected void initView(View contentView) {

        setTitle(R.string.select_card_type);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);

        adapter = new CardTypeAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_card_type_divider));

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);

        initCardList();
    }

    private void initCardList(){
        String[] cardNames = getResources().getStringArray(R.array.card_type_name);
        for(int i=0; i<cardNames.length; i++){
            CardTypeInfo cardTypeInfo = new CardTypeInfo();
            cardTypeInfo.cardIcon = cardIcons[i];
            cardTypeInfo.cardName = cardNames[i];
            cardList.add(cardTypeInfo);
        }
        adapter.setData(cardList);

        // The extra key bank_card_type must match the key the caller reads in its
        // onActivityResult.
        adapter.setOnItemClickListener(new CardTypeAdapter.OnCardTypeClickListener() {
            @Override
            public void onCardTypeClick(View view, String cardName) {
                Intent intent = new Intent();
                intent.putExtra("bank_card_type", cardName);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.startPage(getClass().getSimpleName());
        PageStatistics.register(this);
    }

    /**
     * Ends the page under the same simple class name that onResume started, so each resume and
     * pause pair forms one page visit.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.endPage(getClass().getSimpleName());
        PageStatistics.unregister(this);
    }

}
