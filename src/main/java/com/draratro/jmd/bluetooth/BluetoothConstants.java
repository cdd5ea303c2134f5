/*
 * Byte values for the device frame protocol. AbstractCommand places the header, status and
 * function bytes into frames and matches them against replies. ERROE_CODE is the status byte that
 * marks an error reply, and codes 0x01–0x08 are the error byte that AbstractCommand.received reads
 * at offset 26. The remaining constants are function and subcommand codes, grouped by feature.
 */
package com.draratro.jmd.bluetooth;

public interface BluetoothConstants {
	byte HEADER_CODE = (byte) 0x55;
	byte REQUEST_CODE = (byte) 0x20;
	byte SUCESS_CODE = (byte) 0x60;
	/**
	 * Matched at offset 23 of a reply to detect errors, and sent as the status byte by
	 * replyCancle.
	 */
	byte ERROE_CODE = (byte) 0x7F;
	byte REQUEST_CODE_LENGTH_ERROR = (byte) 0x02;//长度错误
	/**
	 * Error codes are compared only with the byte at offset 26 of an error reply, so they may
	 * share values with function codes without conflict.
	 */
	byte DEVICE_WORKING = (byte) 0x01;//设备正在使用

	byte REQUEST_DEVICE_CODE_ERROR = (byte) 0x03;//设备号错误
	byte REQUEST_CODE_STATUES_ERROR = (byte) 0x04;//状态错误
	byte REQUEST_CODE_PARAM_ERROR = (byte) 0x05;//参数错误
	byte REQUEST_CODE_CHECK_ERROR = (byte) 0x06;//校验错误
	byte REQUEST_CODE_OUT_TIME = (byte) 0x07;//数据接收超时
	byte REQUEST_UPDATE_OUT_TIME = (byte) 0x08;//数据传输超时


	/**
	 * Several function codes reuse the same value; closeDevice, networkQueries and
	 * requestCloseMachine are all 0x0C. A value is only meaningful together with the header or
	 * command group it is sent with.
	 */
	byte idle = (byte) 0x7E;

	byte closeDevice = (byte) 0x0C;

	byte funcFirst = (byte) 0xff;

    byte network72GReceived = (byte) 0x00;

    byte network72GSend = (byte) 0x01;

	byte crackCard = (byte) 0x02;

	/*crackCard*/
	/** 0 */
	byte crackCardReceived = (byte) 0x00;
	/** 1 */
	byte crackCardReply = (byte) 0x01;


	byte funcFirstNet = (byte) 0x03;
	/** 2 */
	byte network83Received = (byte) 0x02;
	/** 3 */
	byte network83Send = (byte) 0x03;

	/** 4 */
	byte network70Received = (byte) 0x04;
	/** 5 */
	byte network70Send = (byte) 0x05;
	/** 6 */
	byte network96Received = (byte) 0x06;
	/** 7 */
	byte network96CopyReceived = (byte) 0x07;
	/** 8 */
	byte network96RelpyReceived = (byte) 0x08;

	byte networkCommit = (byte) 0x0B;

	byte networkQueries = (byte) 0x0C;
	byte network46ChipData = (byte) 0x0E;
	byte networkCopy = (byte) 0x0D;
	byte networkOfflineData = (byte) 0x0F;
	byte network46Received = (byte) 0x10;
	byte network46send = (byte) 0x11;
	byte network48Received = (byte) 0x12;
	byte network48send = (byte) 0x13;

	byte requestDeviceShowBluetooth = (byte) 0x14;

	byte requestUpdateFlashDate = (byte) 0x15;

	/**
	 * Equal to network46Received and network46send, so these only stay distinct while they are
	 * used under different command groups.
	 */
	byte sendFlashDateInitMachine = (byte) 0x10;
	byte sendSdDateInitMachine = (byte) 0x11;


	byte sendFPGAFlashDateInitMachine = (byte) 0x12;
	byte requestFirmwareUpdate = (byte) 0x0f;

	byte requestCloseMachine = (byte) 0x0C;
	byte requestRestartMachine = (byte) 0x0B;
	byte requestMachineCloseSW = (byte) 0x0D;
	byte requestMachineOpenSW = (byte) 0x0E;
	/* 信息 */
	byte getMachineInfo = (byte) 0x01;
	/* 语言类型 */
	byte setMachineLanguageType = (byte) 0x2;
	/* 公司名称 */
	byte setMachineDistributorCode = (byte) 0x3;

	/* 配置信息 */
	byte setMachineProductionInfo = (byte) 0x4;
	/** 音量 */

	byte setMachineAudioInfo = (byte) 0x5;

	/** 亮度 */

	byte setMachineLcdInfo = (byte) 0x6;
	/** 能源模式 */

	byte setMachineEnergyModel = (byte) 0x7;
	/** 寄存器 */

	byte setMachineRegisterInfo = (byte) 0x8;

	byte setMachineShowPower = (byte) 0x9;

	byte setMachineLanguage = (byte) 0x0A;


	/**
	 * 机器版本
	 **/
	byte setFPGAVersion = (byte) 0x17;
	byte setHardwareVersion = (byte) 0x18;

	byte setKeyConstantVersion = (byte) 0x19;

	byte setUiVersion = (byte) 0x16;

	byte requestCheckSd = (byte) 0x19;
	byte requestQuickWriteSd = (byte) 0x18;
	byte requestControlSD = (byte) 0x17;

	byte setStm32Version = (byte) 0x1A;
	byte setSystemVersion = (byte) 0x1C;


	byte getAssistant = (byte) 0x22;

	byte setSddVersion = (byte) 0x20;


	byte requestQuickClear = (byte) 0x23;

	byte sendQuickFlash = (byte) 0x24;

	byte requestReadFlashDate = (byte) 0x25;


	byte getFpgaDnaDateInfo = (byte) 0x1D;

	byte getMachineShowPower = (byte) 0x1B;




}
