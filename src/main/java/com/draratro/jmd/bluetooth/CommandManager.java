package com.draratro.jmd.bluetooth;

import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.command.IdleCommand;
import com.draratro.jmd.bluetooth.command.Network70ReceivedCommand;
import com.draratro.jmd.bluetooth.command.Network72GReceivedCommand;
import com.draratro.jmd.bluetooth.command.Network83ReceivedCommand;
import com.draratro.jmd.bluetooth.command.Network96ReceivedCommand;
import com.draratro.jmd.bluetooth.command.Network96RelpyReceivedCommand;
import com.draratro.jmd.bluetooth.command.RequestDeviceShowBluetoothCommand;
import com.draratro.jmd.bluetooth.command.RequestFirmwareUpdateCommand;
import com.draratro.jmd.bluetooth.command.RequestRegisterCommand;
import com.draratro.jmd.bluetooth.command.RequestRestartCommand;
import com.draratro.jmd.bluetooth.command.SendFPGAFlashDateInitMachineCommand;
import com.draratro.jmd.bluetooth.command.SendFlashDateInitMachineCommand;
import com.draratro.jmd.bluetooth.command.SendSdDateInitMachineCommand;
import com.draratro.jmd.bluetooth.command.SetAudioStatusCommand;
import com.draratro.jmd.bluetooth.command.SetDeviceLanguageTypeCommand;
import com.draratro.jmd.bluetooth.command.SetDistributorCodeCommand;
import com.draratro.jmd.bluetooth.command.SetEnergySavingModelCommand;
import com.draratro.jmd.bluetooth.command.SetLcdBrightnessCommand;
import com.draratro.jmd.bluetooth.command.SetPowerFunctionCommand;
import com.draratro.jmd.bluetooth.command.SetProductionYearCommand;

import java.util.ArrayList;
import java.util.List;

public class CommandManager {
    public List<AbstractCommand> commands;
    public RequestRestartCommand requestRestartCommand;
    public SetEnergySavingModelCommand setEnergySavingModelCommand;
    public SetDistributorCodeCommand setDistributorCodeCommand;
    public SetProductionYearCommand setProductionYearCommand;
    public SetLcdBrightnessCommand setLcdBrightnessCommand;
    public SetAudioStatusCommand setAudioStatusCommand;
    public RequestFirmwareUpdateCommand requestFirmwareUpdateCommand;
    public GetDeviceDetailCommand getDeviceDetailCommand;
    public RequestRegisterCommand requestRegisterCommand;


    public SendFlashDateInitMachineCommand sendFlashDateInitMachineCommand;
    public SendFPGAFlashDateInitMachineCommand sendFPGAFlashDateInitMachineCommand;
    public SendSdDateInitMachineCommand sendSdDateInitMachineCommand;


    public SetDeviceLanguageTypeCommand setDeviceLanguageTypeCommand;
    public SetPowerFunctionCommand setPowerFunctionCommand;
    public RequestDeviceShowBluetoothCommand requestDeviceShowBluetoothCommand;

    public Network70ReceivedCommand network70ReceivedCommand;
    public Network72GReceivedCommand network72GReceivedCommand;
    public Network83ReceivedCommand network83ReceivedCommand;
    public Network96ReceivedCommand network96ReceivedCommand;
    public Network96RelpyReceivedCommand network96RelpyReceivedCommand;

    public IdleCommand idleCommand;

    public CommandManager() {

    }

    public void init() {
        commands = new ArrayList<>();
        requestRestartCommand = new RequestRestartCommand();
        setEnergySavingModelCommand = new SetEnergySavingModelCommand();
        setDistributorCodeCommand = new SetDistributorCodeCommand();
        setProductionYearCommand = new SetProductionYearCommand();
        setLcdBrightnessCommand = new SetLcdBrightnessCommand();
        setAudioStatusCommand = new SetAudioStatusCommand();
        requestFirmwareUpdateCommand = new RequestFirmwareUpdateCommand();
        getDeviceDetailCommand = new GetDeviceDetailCommand();
        requestRegisterCommand = new RequestRegisterCommand();
        sendFlashDateInitMachineCommand = new SendFlashDateInitMachineCommand();
        sendFPGAFlashDateInitMachineCommand = new SendFPGAFlashDateInitMachineCommand();
        sendSdDateInitMachineCommand = new SendSdDateInitMachineCommand();
        setDeviceLanguageTypeCommand = new SetDeviceLanguageTypeCommand();
        setPowerFunctionCommand = new SetPowerFunctionCommand();
        requestDeviceShowBluetoothCommand = new RequestDeviceShowBluetoothCommand();
        network70ReceivedCommand = new Network70ReceivedCommand();
        network72GReceivedCommand = new Network72GReceivedCommand();
        network83ReceivedCommand = new Network83ReceivedCommand();
        network96ReceivedCommand = new Network96ReceivedCommand();
        network96RelpyReceivedCommand = new Network96RelpyReceivedCommand();
        idleCommand = new IdleCommand();

        commands.add(requestRestartCommand);
        commands.add(setEnergySavingModelCommand);
        commands.add(setPowerFunctionCommand);
        commands.add(setDistributorCodeCommand);
        commands.add(setProductionYearCommand);
        commands.add(setLcdBrightnessCommand);
        commands.add(setAudioStatusCommand);
        commands.add(getDeviceDetailCommand);
        commands.add(requestRegisterCommand);
        commands.add(requestFirmwareUpdateCommand);
        commands.add(sendFlashDateInitMachineCommand);
        commands.add(sendFPGAFlashDateInitMachineCommand);
        commands.add(sendSdDateInitMachineCommand);
        commands.add(setDeviceLanguageTypeCommand);
        commands.add(requestDeviceShowBluetoothCommand);
        commands.add(network70ReceivedCommand);
        commands.add(network72GReceivedCommand);
        commands.add(network83ReceivedCommand);
        commands.add(network96ReceivedCommand);
        commands.add(network96RelpyReceivedCommand);
        commands.add(idleCommand);
    }
}
