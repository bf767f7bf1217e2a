/*
 * Screen with a line chart and a button, plus a Timer that fires every second from one second
 * after creation. Each tick hands a message with what = 1 to a Handler, and onDestroy cancels the
 * timer.
 */
package com.zd.wisetrade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.zd.wisetrade.R;
import com.zd.wisetrade.utils.DyLineChartUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends AppCompatActivity {
    private LineChart mLineChart;
    private DyLineChartUtil mDyLineChartUtils;
    private Timer timer = new Timer();
    private TimerTask task;
    Button mAddOne;

    /**
     * Made during activity construction, so it is tied to the main thread's Looper and its
     * messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mLineChart = (LineChart) findViewById(R.id.mLineChart);
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the tick is passed to
                // the handler rather than touching views from here.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // First run after 1000 ms, then every 1000 ms.
        timer.schedule(task,1000,1000);
        mAddOne = (Button) findViewById(R.id.mButton);
        mAddOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; a cancelled Timer cannot schedule tasks again.
        timer.cancel();
    }
}
