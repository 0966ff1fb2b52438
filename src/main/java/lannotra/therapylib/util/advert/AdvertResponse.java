/*
 * Parses one semicolon-separated line of the form id;image;tabletImage;link into four
 * package-visible fields.
 */
package lannotra.therapylib.util.advert;

public class AdvertResponse {

	private static int COLUMN_COUNT = 4;
	private static int COLUMN_ID = 0;
	private static int COLUMN_IMAGE = 1;
	private static int COLUMN_IMAGE_TABLET = 2;
	private static int COLUMN_LINK = 3;

	String id;
	String image;
	String imageTablet;
	String link;

	/**
	 * String.split drops trailing empty fields, so "a;b;c;" yields three parts and is rejected
	 * like any count other than four.
	 */
	public AdvertResponse(String advertResponse) {
		final String[] split = advertResponse.split(";");
		if (split.length != COLUMN_COUNT) {
			throw new IllegalArgumentException("Wrong column count" + split.length);
		}

		id = split[COLUMN_ID];
		image = split[COLUMN_IMAGE];
		imageTablet = split[COLUMN_IMAGE_TABLET];
		link = split[COLUMN_LINK];
	}
}
