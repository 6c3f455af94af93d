/*
 * A movable, resizable and rotatable text sticker: a RelativeLayout inflated from textart holding
 * an AutoResizeTextView and four control buttons. It must sit inside a FrameLayout, because every
 * handler positions it through FrameLayout.LayoutParams margins. Dragging the text moves the
 * margins, the zoom button grows the box symmetrically about its center along its rotated axes,
 * and the rotate button turns the view by the angle swept around its center. The handlers share
 * the touch and center fields, each resetting them on ACTION_DOWN. A double tap asks the hosting
 * SecondEditActivity to open its text editor.
 */
package photoeditor.holidpmaker.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.activity.SecondEditActivity;

public class TextStickerView extends RelativeLayout {

	Context context, appContext;
	RelativeLayout root;
	Button closeButton, rotateButton, zoomButton, outlineButton;
	int baseHeight, baseWidth;
	/**
	 * Scratch values shared by the listeners, whose meaning depends on which gesture set them on
	 * ACTION_DOWN. Drag stores the pointer minus the margins, zoom stores the raw down point, and
	 * rotate stores the vector from the center with y pointing up.
	 */
	int touchOffsetX, touchOffsetY, centerX, centerY;
	public LayoutInflater inflater;

	public AutoResizeTextView textView;
	FrameLayout parentLayout;
	CloseListener closeListener;

	private int leftOffset = 0, topOffset = 0, rightOffset = 0;

	private float startLeftMargin, startTopMargin, startRotation;
	/**
	 * While true, the drag, zoom and rotate listeners consume every event without acting, and
	 * close does nothing.
	 */
	boolean locked = false;

	int defaultTextColor = Color.parseColor("#ffffff");
	int outlineX = 0, outlineY = 0, minWidth = 5, minHeight = 5,
			cornerX = 0, cornerY = 0;
	float scale = 1;
	/**
	 * Kept only for the getters; textColor is the string given to setTextColor, stored before it
	 * is parsed.
	 */
	private String fontType, textColor;
	private float opacity = 1.0f;

	public TextStickerView(Context context) {
		super(context);
		this.context = context;
		this.appContext = context;
		root = this;
		touchOffsetX = 0;
		touchOffsetY = 0;
		centerX = 0;
		centerY = 0;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.textart, this, true);
		// Starts at 400 by 400; once added to a FrameLayout these params are converted to the
		// FrameLayout type the listeners cast to.
		this.root
				.setLayoutParams(new RelativeLayout.LayoutParams(400, 400));
		textView = (AutoResizeTextView) findViewById(R.id.textviewart);
		textView.setText("Double Tap To Edit");
		textView.setTextColor(defaultTextColor);
		textView.setGravity(Gravity.CENTER);
		textView.setEnableSizeCache(true);
		textView.setTextSize(400);

		closeButton = (Button) findViewById(R.id.close);
		rotateButton = (Button) findViewById(R.id.rotate);
		zoomButton = (Button) findViewById(R.id.zoom);
		outlineButton = (Button) findViewById(R.id.outring);
		textView.setOnEditorActionListener(new EditorActionListener());
		textView.setOnTouchListener(new DragTouchListener());
		zoomButton.setOnTouchListener(new ZoomTouchListener());
		rotateButton.setOnTouchListener(new RotateTouchListener());
		closeButton.setOnClickListener(new CloseButtonListener());
	}


	/**
	 * Hides the buttons and makes the text unfocusable with no cursor; DragTouchListener shows the
	 * buttons again on the next ACTION_DOWN on the text.
	 */
	public void hideControls() {
		this.closeButton.setVisibility(INVISIBLE);
		this.rotateButton.setVisibility(INVISIBLE);
		this.zoomButton.setVisibility(INVISIBLE);
		this.outlineButton.setVisibility(INVISIBLE);
		this.textView.setFocusable(false);
		this.textView.setFocusableInTouchMode(false);
		this.textView.setClickable(false);
		this.textView.setSelected(false);
		this.textView.setCursorVisible(false);
	}

	public void setOpacity(float opacity) {
		this.opacity = opacity;
		this.textView.setAlpha(opacity);
	}

	public String getFontType() {
		if (fontType != null) {
			return this.fontType;
		} else {
			return null;
		}
	}

	public float getOpacity() {
		return this.opacity;
	}

	public String getText() {
		if (textView != null) {
			return this.textView.getText().toString();
		} else {
			return null;
		}
	}

	public String getTextColor() {
		return this.textColor;
	}

	/**
	 * fontName is an asset path; Typeface.createFromAsset throws a RuntimeException when the asset
	 * is missing.
	 */
	public void setFontType(String fontName) {
		this.fontType = fontName;
		if (textView != null) {
			Typeface font1 = Typeface.createFromAsset(this.appContext.getAssets(),
					fontName);
			textView.setTypeface(font1);
		}
	}

	/**
	 * Just pass listener object
	 * 
	 * @param listner
	 *            pass CloseListener object
	 * */
	public void setOnCloseListner(CloseListener listner) {
		this.closeListener = listner;
	}

	public void setText(String text) {
		if (textView != null) {
			this.textView.setText(text);
		}
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for an unrecognised string, after textColor
	 * has already been stored.
	 */
	public void setTextColor(String color) {
		this.textColor = color;
		if (textView != null) {
			this.textView.setTextColor(Color.parseColor(color));
		}
	}

	/**
	 * Coordinates are relative to the parent's screen position, and y is flipped so the angles are
	 * standard math angles. ang1 - ang2 is the clockwise sweep. For example, a down point 100 px
	 * right of center (0°) moved to 100 px below it (-90°) gives 90, which rotates the view 90°
	 * clockwise from its rotation at down. Negative results are shifted into 0..359.
	 */
	class RotateTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (locked) {
				return locked;
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root
					.getLayoutParams();
			parentLayout = (FrameLayout) getParent();
			int[] location = new int[2];
			parentLayout.getLocationOnScreen(location);
			int x = (int) event.getRawX() - location[0];
			int y = (int) event.getRawY() - location[1];

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRotation = root.getRotation();
				// The center is taken from the margins plus half the view size, which matches the
				// default rotation pivot.
				centerX = params.leftMargin + getWidth() / 2;
				centerY = params.topMargin + getHeight() / 2;
				touchOffsetX = x - centerX;
				touchOffsetY = centerY - y;
				break;
			case MotionEvent.ACTION_UP:
				break;

			case MotionEvent.ACTION_MOVE:
				double ang1 = Math.toDegrees(Math.atan2(touchOffsetY,
						touchOffsetX));

				double ang2 = Math.toDegrees(Math.atan2(centerY - y, x
						- centerX));

				int angle = (int) (ang1 - ang2);
				if (angle < 0) {
					angle = 360 + angle;
				}
				root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				root.setRotation((startRotation + angle) % 360f);

				break;
			}
			root.invalidate();
			textView.invalidate();
			textView.resizeText();
			return true;
		}
	}

	/**
	 * Projects the drag vector onto the sticker's rotated axes and grows each side by twice the
	 * projection. The left and top margins move back by one projection, which keeps the center
	 * fixed.
	 */
	class ZoomTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (locked) {
				return locked;
			}
			int x1 = (int) event.getRawX();
			int y1 = (int) event.getRawY();
			float angle1;
			int offsetX, offsetY, offsetYSquared, newOffsetX, newOffsetY;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root
					.getLayoutParams();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchOffsetX = x1;
				touchOffsetY = y1;
				baseWidth = root.getWidth();
				baseHeight = root.getHeight();
				startLeftMargin = params.leftMargin;
				startTopMargin = params.topMargin;
				break;

			case MotionEvent.ACTION_MOVE:

				angle1 = (float) Math.toDegrees(Math.atan2(y1 - touchOffsetY, x1
						- touchOffsetX));
				if (angle1 < 0) {
					angle1 = 360 + angle1;
				}

				// With no rotation, a drag of 30 right and 20 down gives a length of 36.06 at
				// 33.7°, so the projections are 30 and 20. Width grows by 60 and leftMargin drops
				// by 30.
				offsetX = x1 - touchOffsetX;
				offsetY = y1 - touchOffsetY;
				offsetYSquared = offsetY * offsetY;

				// project the drag onto the sticker's rotated axes
				newOffsetX = (int) (Math.sqrt(offsetX * offsetX + offsetYSquared)
						* Math.cos(Math.toRadians(angle1 - root.getRotation())));
				newOffsetY = (int) (Math.sqrt(offsetX * offsetX + offsetYSquared)
						* Math.sin(Math.toRadians(angle1 - root.getRotation())));

				int newWidth = newOffsetX * 2 + baseWidth;
				int newHeight = newOffsetY * 2 + baseHeight;

				// Each dimension is applied only while it exceeds 150 px; otherwise that axis
				// keeps its last accepted size and margin.
				if (newWidth > 150) {
					params.width = newWidth;
					params.leftMargin = (int) (startLeftMargin - newOffsetX);
				}
				if (newHeight > 150) {
					params.height = newHeight;
					params.topMargin = (int) (startTopMargin - newOffsetY);
				}
				root.setLayoutParams(params);
				root.invalidate();
				break;
			}
			root.invalidate();

			textView.resizeText();
			textView.invalidate();
			invalidate();
			return true;
		}// onTouch
	}

	class EditorActionListener implements TextView.OnEditorActionListener {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves the editor action to the default TextView handling.
			return false;
		}
	}

	class DragTouchListener implements View.OnTouchListener {
		final GestureDetector gestureDetector = new GestureDetector(appContext,
				new DoubleTapListener());

		class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

			@Override
			public boolean onDoubleTap(MotionEvent event) {
				// The editor opens only when the sticker's context is a SecondEditActivity; any
				// other host ignores the double tap.
				if (context instanceof SecondEditActivity) {
					((SecondEditActivity) context)
							.openTextEditor();
				}

				return false;
			}
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (locked) {
				return locked;
			}
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root
					.getLayoutParams();
			// While the text is being edited, touches go to the EditText so they don't drag the
			// sticker.
			if (textView.isFocused()) {
				return false;
			}
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				root.performClick();
				closeButton.setVisibility(View.VISIBLE);
				rotateButton.setVisibility(View.VISIBLE);
				zoomButton.setVisibility(View.VISIBLE);
				outlineButton.setVisibility(View.VISIBLE);
				touchOffsetX = (int) (event.getRawX() - layoutParams.leftMargin);
				touchOffsetY = (int) (event.getRawY() - layoutParams.topMargin);
				break;
			case MotionEvent.ACTION_UP:
				break;

			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				parentLayout = (FrameLayout) getParent();
				// A new margin is accepted only while at least a third of the sticker stays inside
				// the parent. For example, a 300 px wide sticker in a 1080 px parent accepts a
				// leftMargin strictly between -200 and 980.
				if (x - touchOffsetX > -(root.getWidth() * 2 / 3)
						&& x - touchOffsetX < parentLayout.getWidth()
								- root.getWidth() / 3) {
					layoutParams.leftMargin = x - touchOffsetX;
				}

				if (y - touchOffsetY > -(root.getHeight() * 2 / 3)
						&& y - touchOffsetY < parentLayout.getHeight()
								- root.getHeight() / 3) {
					layoutParams.topMargin = y - touchOffsetY;
				}
				layoutParams.rightMargin = -1000;
				layoutParams.bottomMargin = -1000;
				root.setLayoutParams(layoutParams);
				break;
			}
			root.invalidate();

			// Every event is fed to the gesture detector so double taps are seen, and its result
			// becomes this listener's return value.
			return gestureDetector.onTouchEvent(event);
		}
	}

	class CloseButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			if (!locked) {
				// The listener is notified before the parent is clicked and the sticker is removed
				// from it.
				if (closeListener != null) {
					closeListener.close();
				}
				parentLayout = (FrameLayout) getParent();
				parentLayout.performClick();
				parentLayout.removeView(root);
			}
		}
	}

	public static interface CloseListener {
		public void close();
	}
}
