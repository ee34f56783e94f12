// Replaces the dialer SDK's MultiDirectionSlidingDrawer: a handle view with a content view below
// it; a tap on the handle shows or hides the content and tells the open or close listener.
// It starts closed. No sliding animation.
package com.revesoft.itelmobiledialer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.rocket.voice.StyleableAttrIds;

public class MultiDirectionSlidingDrawer extends ViewGroup {
	// positions of the attrs handle and content in StyleableAttrIds.styleableAttrIds
	private static final int ATTR_HANDLE = 0;
	private static final int ATTR_CONTENT = 1;

	private final int handleId;
	private final int contentId;
	private View handle;
	private View content;
	private boolean opened;
	private DtmfPadStateListener openListener;
	private DtmfPadListener closeListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.styleableAttrIds, defStyle, 0);
		handleId = a.getResourceId(ATTR_HANDLE, 0);
		contentId = a.getResourceId(ATTR_CONTENT, 0);
		a.recycle();
		if (handleId == 0)
			throw new IllegalArgumentException("The handle attribute is required and must refer to a valid child.");
		if (contentId == 0)
			throw new IllegalArgumentException("The content attribute is required and must refer to a valid child.");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		if (handle == null)
			throw new IllegalArgumentException("The handle attribute must refer to an existing child.");
		content = findViewById(contentId);
		if (content == null)
			throw new IllegalArgumentException("The content attribute must refer to an existing child.");
		handle.setOnClickListener(new HandleClickListener(this));
		content.setVisibility(GONE);
		opened = false;
	}

	public void setOnDrawerOpenListener(DtmfPadStateListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(DtmfPadListener listener) {
		closeListener = listener;
	}

	public boolean isOpened() {
		return opened;
	}

	void toggle() {
		opened = !opened;
		content.setVisibility(opened ? VISIBLE : GONE);
		if (opened && openListener != null)
			openListener.onDtmfPadOpened();
		else if (!opened && closeListener != null)
			closeListener.onDtmfPadClosed();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int paddingWidth = getPaddingLeft() + getPaddingRight();
		int paddingHeight = getPaddingTop() + getPaddingBottom();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		int width = handle.getMeasuredWidth();
		int height = handle.getMeasuredHeight();
		if (content.getVisibility() != GONE) {
			// the content gets what the handle leaves
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int contentHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
					: MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - height), heightMode);
			measureChild(content, widthMeasureSpec, contentHeightSpec);
			width = Math.max(width, content.getMeasuredWidth());
			height += content.getMeasuredHeight();
		}
		setMeasuredDimension(resolveSize(width + paddingWidth, widthMeasureSpec),
				resolveSize(height + paddingHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int innerWidth = r - l - left - getPaddingRight();
		// the handle centred on top, the content below it
		int handleLeft = left + Math.max(0, (innerWidth - handle.getMeasuredWidth()) / 2);
		handle.layout(handleLeft, top, handleLeft + handle.getMeasuredWidth(), top + handle.getMeasuredHeight());
		if (content.getVisibility() != GONE) {
			int contentTop = top + handle.getMeasuredHeight();
			content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
		}
	}

	static final class HandleClickListener implements OnClickListener {
		final MultiDirectionSlidingDrawer drawer;

		HandleClickListener(MultiDirectionSlidingDrawer drawer) {
			this.drawer = drawer;
		}

		@Override
		public void onClick(View view) {
			drawer.toggle();
		}
	}
}
