/*
 * A BaseRequestBean carrying one public SocialShare payload in data.
 */
package share;

import com.quarator.base.BaseRequestBean;

public class SocialShareBean extends BaseRequestBean {

    public SocialShare data;

}
