/*
 * Declares the operations behind an order review screen, from loading one order's review data
 * through submission.
 */
package com.quarator.check.orderlist;

public interface EvaluatePresenter {
    void initEvaluate(String orderId);

    void submitAddtional(String content);

    void upLoadPicture(PhotoFileBean file, int position);

    void commiEvaluate(CommitEvaluateData data);

    void evaluateRule();

}
