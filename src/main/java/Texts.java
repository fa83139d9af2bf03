/**
 * The game's texts, in the language of the code's own literals.
 */
public final class Texts {
    /** Index of the language the player chose on the language screen. */
    public static int languageId;
    public static String[] languageNames = {"Tiếng Việt", "English"};
    public static String selectLabel = "Chọn";
    public static String closeLabel = "Đóng";
    public static String createLabel = "Tạo mới";
    public static String deleteLabel = "Xóa";
    public static String returnLabel = "Trở về";
    public static String okLabel = "Đóng";
    public static String okText = "OK";
    public static String backText = "Trở về";
    public static String selectText = "Chọn";
    public static String loginText = "Đăng nhập";
    public static String exitText = "Thoát";
    public static String userLabel = "Tài khoản";
    public static String passwordLabel = "Mật khẩu";
    public static String languageTitle = "Ngôn ngữ";
    public static String connectingText = "Đang kết nối...";
    public static String connectedText = "Đã kết nối";
    public static String connectFailedText = "Không thể kết nối máy chủ";
    public static String connectionLostText = "Mất kết nối";
}
