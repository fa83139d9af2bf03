/**
 * The game's texts, in the language of the code's own literals.
 */
public final class Texts {
    /** Index of the language the player chose on the language screen. */
    public static int languageId;
    /**
     * Two entries, in the same order as languageId's values.
     */
    public static String[] languageNames = {"Tiếng Việt", "English"};
    public static String selectLabel = "Chọn";
    public static String closeLabel = "Đóng";
    public static String createLabel = "Tạo mới";
    public static String deleteLabel = "Xóa";
    public static String returnLabel = "Trở về";
    /**
     * Has the same text as closeLabel, while okText is the literal "OK".
     */
    public static String okLabel = "Đóng";
    public static String okText = "OK";
    public static String backText = "Trở về";
    public static String selectText = "Chọn";
    public static String loginText = "Đăng nhập";
    public static String exitText = "Thoát";
    public static String userLabel = "Tài khoản";
    public static String passwordLabel = "Mật khẩu";
    public static String languageTitle = "Ngôn ngữ";
    public static String nameLabel = "Tên nhân vật";
    public static String loadingText = "Đang tải...";
    public static String notEnoughItemsText = "Không đủ vật phẩm";
    public static String noExpiryText = "Vĩnh viễn";
    /**
     * The unit suffixes begin with a space so they can follow a number directly, as in 5 +
     * minutesText giving "5 phút".
     */
    public static String minutesText = " phút";
    public static String hoursText = " giờ";
    public static String daysText = " ngày";
    public static String weeksText = " tuần";
    public static String monthsText = " tháng";
    /**
     * The labels of the character info rows: name, level and class.
     */
    public static String[] infoLabels = {"Tên", "Cấp", "Phái"};
    /** Rows of the creation screen: name, gender, hair. */
    public static String[] menuItems = {"Tên", "Giới tính", "Tóc"};
    public static String[] typeNames = {"Nam", "Nữ"};
    /**
     * Two rows, as typeNames has two entries, with four hair names in each row.
     */
    public static String[][] styleNames = {{"Tóc 1", "Tóc 2", "Tóc 3", "Tóc 4"}, {"Tóc 1", "Tóc 2", "Tóc 3", "Tóc 4"}};
    /**
     * Texts set at run time by name, kept apart from the fixed fields above.
     */
    private static java.util.Hashtable values = new java.util.Hashtable();

    /** A value stored by name, or "" when none is. */
    public static String get(String name) {
        // Callers never receive null: a name with no stored value gives "".
        String value = (String)values.get(name);
        return value == null ? "" : value;
    }

    public static void put(String name, String value) {
        // Hashtable throws NullPointerException for a null name or value.
        values.put(name, value);
    }
    public static String menuLabel = "Menu";
    public static String nextMapLabel = "Bản đồ kế";
    public static String stopAutoLabel = "Dừng auto";
    public static String settingsLabel = "Cài đặt";
    public static String onOffLabel = "Giờ on/off";
    public static String[] classNames = {"Kiếm", "Thương", "Cung"};
    public static String sendLabel = "Gửi";
    public static String chatLabel = "Chat";
    public static String messagesLabel = "Tin nhắn";
    public static String toWhomLabel = "Gửi cho";
    public static String bagLabel = "Hành trang";
    public static String equipmentLabel = "Trang bị";
    public static String useLabel = "Dùng";
    public static String splitLabel = "Tách";
    public static String upgradeLabel = "Nâng cấp";
    public static String sortLabel = "Xếp";
    public static String unequipLabel = "Tháo";
    /**
     * Ends in ": " so the expiry time can be appended.
     */
    public static String expiryLabel = "HSD: ";
    /**
     * The heading of the auto-sell setup form, followed by the item id and price fields.
     */
    public static String autoSellSetup = "Auto bán hàng: vật phẩm và giá (xu)";
    public static String itemIdLabel = "Mã vp";
    public static String priceLabel = "Giá";
    /**
     * Starts with a space because it follows the trading player's name.
     */
    public static String tradeAsk = " muốn giao dịch. Số xu trả:";
    public static String coinsLabel = "Xu";
    public static String connectingText = "Đang kết nối...";
    public static String connectedText = "Đã kết nối";
    public static String connectFailedText = "Không thể kết nối máy chủ";
    public static String connectionLostText = "Mất kết nối";
}
