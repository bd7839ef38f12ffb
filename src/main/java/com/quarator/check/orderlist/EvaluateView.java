/*
 * Callbacks a review screen implements to receive loaded review data, picture upload results or
 * removals keyed by list position, submission responses and web links.
 */
package com.quarator.check.orderlist;

import com.quarator.base.BaseRequestBean;
import com.quarator.base.BaseView;

public interface EvaluateView extends BaseView {

    void showEvaluateInfo(EvaluateBean evaluateBean);

    void upLoadResult(UpLoadBean result, PhotoFileBean file, int position) ;

    void remove(PhotoFileBean file, int position);

    void commitEvaluate(BaseRequestBean bean);

    void skipToWeb(String url);

}
