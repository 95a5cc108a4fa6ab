package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;

public class MoodActivity extends Activity implements TextWatcher,
		View.OnClickListener {

	private EditText editView;
	private TextView counterView;
	private int noteIndex;// 标识输入的是哪一条noteview

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_edit);
		editView = (EditText) findViewById(R.id.edit_view);
		editView.addTextChangedListener(this);
		findViewById(R.id.save_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		counterView = (TextView) findViewById(R.id.text_number_view);
		noteIndex = getIntent().getIntExtra("note_index", 1);
		if (noteIndex == 2) {
			ThemeConfig.cachedSetting = ThemeConfig.getEventText(getApplicationContext());
		} else if (noteIndex == 1) {
			ThemeConfig.loadThemeSetting(getApplicationContext(), noteIndex);
		}
		editView.setText(ThemeConfig.cachedSetting);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			editView.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) editView.getContext().getSystemService( Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(editView, 0);
		}
	}
	@Override
	public void finish() {
		ActionLauncher.launch(getApplicationContext(), Action.GOLOCKER);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			ThemeConfig.cachedSetting = editView.getText().toString();
			ThemeConfig.saveThemeSetting(getApplicationContext(), noteIndex);
			finish();
			break;
		case R.id.cancel_btn:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		counterView.setText("(" + s.length() + "/40" + ")");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
