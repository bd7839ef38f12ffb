package share;

import android.graphics.Bitmap;

import com.quarator.retrofit.home.StockPriceBean;

/**
 * What the share poster is drawn from: the product's texts, prices and pictures.
 */
public class DrawPhotoBean {
    private String name;
    private String description;
    private String price;
    private String originalPrice;
    private String productunitName;
    private StockPriceBean.Price.PointPrice pointPrice;
    private Bitmap logo;
    private Bitmap photo;
    private Bitmap QRImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductunitName() {
        return productunitName;
    }

    public void setProductunitName(String productunitName) {
        this.productunitName = productunitName;
    }

    public StockPriceBean.Price.PointPrice getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(StockPriceBean.Price.PointPrice pointPrice) {
        this.pointPrice = pointPrice;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public Bitmap getQRImage() {
        return QRImage;
    }

    public void setQRImage(Bitmap QRImage) {
        this.QRImage = QRImage;
    }
}
