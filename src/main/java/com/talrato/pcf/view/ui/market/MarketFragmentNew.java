/*
 * Empty class whose ContentView annotation names the market_fragment_new layout resource.
 */
package com.talrato.pcf.view.ui.market;

import com.talrato.pcf.R;
import com.zz.zz.annotations.ContentView;

@ContentView(R.layout.market_fragment_new)
public class MarketFragmentNew {

}
