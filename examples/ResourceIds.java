/*
 * Prints, as eight-digit hex, one layout, string, drawable and view id from the generated R class,
 * then a CirclePageIndicator styleable entry beside R.attr.fillColor so the two can be compared.
 */
import com.soltanix.ydbfortutor.R;

/** Prints a few resource ids and the attribute that a styleable index points at. */
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("layout.activity_photopreview = 0x%08x%n", R.layout.activity_photopreview);
        System.out.printf("string.Add_a_friend          = 0x%08x%n", R.string.Add_a_friend);
        System.out.printf("drawable.add_logo            = 0x%08x%n", R.drawable.add_logo);
        System.out.printf("id.tv_ack                    = 0x%08x%n", R.id.tv_ack);
        // The two values match when CirclePageIndicator_fillColor indexes the slot holding
        // fillColor.
        System.out.printf("styleable.CirclePageIndicator[CirclePageIndicator_fillColor] = 0x%08x, attr.fillColor = 0x%08x%n",
                R.styleable.CirclePageIndicator[R.styleable.CirclePageIndicator_fillColor], R.attr.fillColor);
    }
}
